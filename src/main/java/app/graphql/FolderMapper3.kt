package app.graphql

import c4.ResponseField
import e4.ResponseReader
import java.util.UUID

/**
 * Reads one node revision; only version may be absent.
 */
object FolderMapper3 : (ResponseReader) -> GetNodeQuery.GetNodeRevision {
  override fun invoke(reader: ResponseReader): GetNodeQuery.GetNodeRevision {
    val __typename = reader.readString(GetNodeQuery.GetNodeRevision.RESPONSE_FIELDS[0])!!
    val meltaTorId = reader.readCustomType<UUID>(GetNodeQuery.GetNodeRevision.RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(GetNodeQuery.GetNodeRevision.RESPONSE_FIELDS[2])!!
    val winFile = reader.readString(GetNodeQuery.GetNodeRevision.RESPONSE_FIELDS[3])!!
    // version has no `!!`, so a missing value stays null.
    val version = reader.readInt(GetNodeQuery.GetNodeRevision.RESPONSE_FIELDS[4])
    // The date is read as a custom scalar typed Any, so its concrete type depends on the
    // registered adapter.
    val dataModifiedDate = reader.readCustomType<Any>(
        GetNodeQuery.GetNodeRevision.RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
    return GetNodeQuery.GetNodeRevision(
      __typename = __typename,
      meltaTorId = meltaTorId,
      name = name,
      winFile = winFile,
      version = version,
      dataModifiedDate = dataModifiedDate
    )
  }
}
