/*
 * Reads GetNodeQuery.Revision by position from RESPONSE_FIELDS into locals, then passes them to
 * constructor parameters that have different names.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

object GetNodeRevisionReader : (ResponseReader) -> GetNodeQuery.Revision {
  override fun invoke(reader: ResponseReader): GetNodeQuery.Revision {
    val __typename = reader.readString(GetNodeQuery.Revision.RESPONSE_FIELDS[0])!!
    val meltaTorId = reader.readCustomType<UUID>(GetNodeQuery.Revision.RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(GetNodeQuery.Revision.RESPONSE_FIELDS[2])!!
    val winFile = reader.readString(GetNodeQuery.Revision.RESPONSE_FIELDS[3])!!
    val version = reader.readInt(GetNodeQuery.Revision.RESPONSE_FIELDS[4])
    val dataModifiedDate = reader.readCustomType<Any>(
        GetNodeQuery.Revision.RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
    // Index 2 feeds type, 3 feeds link, 4 feeds length and 5 feeds created. Only length may be
    // null, because the readInt at index 4 has no !!. created keeps whatever the custom-type read
    // returns, as Any.
    return GetNodeQuery.Revision(
      __typename = __typename,
      id = meltaTorId,
      type = name,
      link = winFile,
      length = version,
      created = dataModifiedDate
    )
  }
}
