/*
 * Reads a search folder's content as three lists of files, folders and objects, with each element
 * produced by its own list-item reader.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object SearchContentMapper : (ResponseReader) -> SearchMeltaTorQuery.Content {
  override fun invoke(reader: ResponseReader): SearchMeltaTorQuery.Content {
    val __typename = reader.readString(SearchMeltaTorQuery.Content.FIELDS[0])!!
    // Each list may itself be null and then stays null, but a null element inside a present list
    // throws through it!!.
    val files = reader.readList<SearchMeltaTorQuery.File>(
        SearchMeltaTorQuery.Content.FIELDS[1], SearchContentFileItemMapper)?.map { it!! }
    val folders = reader.readList<SearchMeltaTorQuery.Folder>(
        SearchMeltaTorQuery.Content.FIELDS[2], SearchContentFolderReader)?.map { it!! }
    val projectInfo = reader.readList<SearchMeltaTorQuery.Object>(
        SearchMeltaTorQuery.Content.FIELDS[3], SearchContentObjectReader)?.map { it!! }
    return SearchMeltaTorQuery.Content(
      __typename = __typename,
      files = files,
      folders = folders,
      objects = projectInfo
    )
  }
}
