package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the object mapper so it can read one element of a list.
 */
object NodeMapper4 : (ResponseReader.ListItemReader) -> GetFolderQuery.FileWithRevision {
  override fun invoke(reader: ResponseReader.ListItemReader): GetFolderQuery.FileWithRevision {
    return reader.readObject<GetFolderQuery.FileWithRevision>(MeltaTorFileMapper)
  }
}
