/*
 * Reads one file entry of search content; SearchContentFileItemMapper applies it to each list
 * element.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

object SearchContentFileMapper : (ResponseReader) -> SearchMeltaTorQuery.File {
  override fun invoke(reader: ResponseReader): SearchMeltaTorQuery.File {
    // All four fields are read in FIELDS order before the File is built, and each throws on null,
    // so one missing value fails the whole entry.
    val __typename = reader.readString(SearchMeltaTorQuery.File.FIELDS[0])!!
    val meltaTorId = reader.readCustomType<UUID>(SearchMeltaTorQuery.File.FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(SearchMeltaTorQuery.File.FIELDS[2])!!
    val isMachine = reader.readBoolean(SearchMeltaTorQuery.File.FIELDS[3])!!
    return SearchMeltaTorQuery.File(
      __typename = __typename,
      id = meltaTorId,
      name = name,
      isPublic = isMachine
    )
  }
}
