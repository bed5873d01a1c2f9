/*
 * Reads one element of a folder's files list by opening it as an object for GetFolderFileMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object GetFolderFileItemMapper : (ResponseReader.ListItemReader) -> GetFolderQuery.File1 {
  override fun invoke(reader: ResponseReader.ListItemReader): GetFolderQuery.File1 {
    return reader.readObject<GetFolderQuery.File1>(GetFolderFileMapper)
  }
}
