package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps MachineRootMapper for use as a list-item reader.
 */
object FolderNodeMapper2 : (ResponseReader.ListItemReader) -> SearchMeltaTorQuery.File2 {
  override fun invoke(reader: ResponseReader.ListItemReader): SearchMeltaTorQuery.File2 {
    return reader.readObject<SearchMeltaTorQuery.File2>(MachineRootMapper)
  }
}
