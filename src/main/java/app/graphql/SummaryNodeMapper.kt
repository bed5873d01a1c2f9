package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps MachineSummaryMapper for use as a list-item reader.
 */
object SummaryNodeMapper : (ResponseReader.ListItemReader) -> GetFolderQuery.Folder1 {
  override fun invoke(reader: ResponseReader.ListItemReader): GetFolderQuery.Folder1 {
    return reader.readObject<GetFolderQuery.Folder1>(MachineSummaryMapper)
  }
}
