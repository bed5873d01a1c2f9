package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps SearchContentFileMapper for use as a list-item reader.
 */
object SearchContentFileItemMapper : (ResponseReader.ListItemReader) -> SearchMeltaTorQuery.File {
  override fun invoke(reader: ResponseReader.ListItemReader): SearchMeltaTorQuery.File {
    return reader.readObject<SearchMeltaTorQuery.File>(SearchContentFileMapper)
  }
}
