package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts DocumentFolderItemParser for one list element.
 */
val DocumentFolderDataParser: (ResponseReader.ListItemReader) -> GetProjectsQuery.Item = { reader ->
  reader.readObject(DocumentFolderItemParser) as GetProjectsQuery.Item
}
