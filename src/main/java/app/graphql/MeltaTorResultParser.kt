package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MeltaTorParser to read a single list element.
 */
val MeltaTorResultParser: (ResponseReader.ListItemReader) -> SearchMeltaTorQuery.Search = { reader ->
  reader.readObject(MeltaTorParser) as SearchMeltaTorQuery.Search
}
