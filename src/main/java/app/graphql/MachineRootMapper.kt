package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Reads one search file entry; a null in any of its four fields throws.
 */
object MachineRootMapper : (ResponseReader) -> SearchMeltaTorQuery.File2 {
  override fun invoke(reader: ResponseReader): SearchMeltaTorQuery.File2 {
    val __typename = reader.readString(SearchMeltaTorQuery.File2.RESPONSE_FIELDS[0])!!
    val meltaTorId = reader.readCustomType<UUID>(SearchMeltaTorQuery.File2.RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(SearchMeltaTorQuery.File2.RESPONSE_FIELDS[2])!!
    // A missing isMachine fails the parse rather than defaulting to false.
    val isMachine = reader.readBoolean(SearchMeltaTorQuery.File2.RESPONSE_FIELDS[3])!!
    return SearchMeltaTorQuery.File2(
      __typename = __typename,
      meltaTorId = meltaTorId,
      name = name,
      isMachine = isMachine
    )
  }
}
