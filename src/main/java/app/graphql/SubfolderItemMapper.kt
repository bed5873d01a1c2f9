package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps SubfolderMapper for use as a list-item reader.
 */
object SubfolderItemMapper : (ResponseReader.ListItemReader) -> GetFolderQuery.Folder1 {
  override fun invoke(reader: ResponseReader.ListItemReader): GetFolderQuery.Folder1 {
    return reader.readObject<GetFolderQuery.Folder1>(SubfolderMapper)
  }
}
