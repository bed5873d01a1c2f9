package types

/** The GraphQL node type (File, Folder, Object) under the package NodeFetcher and NodePermissionFetcher import. */
typealias NodeType = app.graphql.type.NodeType
