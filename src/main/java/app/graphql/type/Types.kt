package app.graphql.type

/** The generated GraphQL types that app.filter already holds under other names. */
typealias CustomType = app.filter.IdType
typealias NodeType = app.filter.ItemType
typealias ProjectStatus = app.filter.ProjectStatus
typealias MachineFilter = app.filter.MachineFilter
typealias ProjectFilter = app.filter.ProjectsFilter
