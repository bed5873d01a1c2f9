package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts ProjectItemParser for one list element.
 */
val ProjectItemListParser: (ResponseReader.ListItemReader) -> GetProjectsQuery.Item = { reader ->
  reader.readObject(ProjectItemParser)
}
