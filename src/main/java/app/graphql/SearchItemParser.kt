package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts SearchParser to read a single list element.
 */
val SearchItemParser: (ResponseReader.ListItemReader) -> SearchMeltaTorQuery.Search = { reader ->
  reader.readObject(SearchParser)
}
