package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps MachineRootMapper for use as a list-item reader.
 */
object FolderNodeMapper2 : (ResponseReader.ListItemReader) -> SearchMeltaTorQuery.File {
  override fun invoke(reader: ResponseReader.ListItemReader): SearchMeltaTorQuery.File {
    return reader.readObject<SearchMeltaTorQuery.File>(MachineRootMapper)
  }
}
