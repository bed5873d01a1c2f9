package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds a search result page with three optional lists.
 */
object MachineListMapper : (ResponseReader) -> SearchMeltaTorQuery.Content2 {
  override fun invoke(reader: ResponseReader): SearchMeltaTorQuery.Content2 {
    val __typename = reader.readString(SearchMeltaTorQuery.Content2.RESPONSE_FIELDS[0])!!
    // A missing list stays null through `?.map`, but any null element inside a present list throws
    // on `it!!`.
    val files = reader.readList<SearchMeltaTorQuery.File2>(
        SearchMeltaTorQuery.Content2.RESPONSE_FIELDS[1], FolderNodeMapper2)?.map { it!! }
    val folders = reader.readList<SearchMeltaTorQuery.Folder2>(
        SearchMeltaTorQuery.Content2.RESPONSE_FIELDS[2], ReferenceReader)?.map { it!! }
    val projectInfo = reader.readList<SearchMeltaTorQuery.ObjectNode>(
        SearchMeltaTorQuery.Content2.RESPONSE_FIELDS[3], ProjectInfoReader)?.map { it!! }
    return SearchMeltaTorQuery.Content2(
      __typename = __typename,
      files = files,
      folders = folders,
      projectInfo = projectInfo
    )
  }
}
