package type

/** The GraphQL custom scalars under the package Api imports. */
typealias CustomType = app.graphql.type.CustomType
