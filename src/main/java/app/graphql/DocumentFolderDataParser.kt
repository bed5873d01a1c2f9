package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts DocumentFolderItemParser for one list element.
 */
val DocumentFolderDataParser: (ResponseReader.ListItemReader) -> GetProjectsQuery.Item = { reader ->
  reader.a(DocumentFolderItemParser) as GetProjectsQuery.Item
}
