package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps MachineSummaryMapper for use as a list-item reader.
 */
object SummaryNodeMapper : (ResponseReader.ListItemReader) -> GetFolderQuery.SubFolder {
  override fun invoke(reader: ResponseReader.ListItemReader): GetFolderQuery.SubFolder {
    return reader.readObject<GetFolderQuery.SubFolder>(MachineSummaryMapper)
  }
}
