/*
 * Reads the AsMeltaTorFile fragment of a node. The nine scalar fields are required, and the
 * optional revision at index 9 is read by NodePermissionsRevisionMapper.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.type.NodeType

/**
 * Fields are read by index, so this order must match RESPONSE_FIELDS for AsMeltaTorFile.
 */
object NodePermissionsAsMeltaTorFileMapper : (ResponseReader) -> GetNodePermissionsQuery.AsMeltaTorFile {
  override fun invoke(reader: ResponseReader): GetNodePermissionsQuery.AsMeltaTorFile {
    val __typename = reader.readString(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[0])!!
    val meltaTorId = reader.readCustomType<UUID>(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[2])!!
    val isFolder = reader.readBoolean(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[3])!!
    // The type string must be present, and it is turned into a NodeType by NodeType.safeValueOf
    // instead of being read as an enum.
    val objectType = NodeType.safeValueOf(
        reader.readString(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[4])!!)
    val hasDelete = reader.readBoolean(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[5])!!
    val hasEdit = reader.readBoolean(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[6])!!
    val hasCreate = reader.readBoolean(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[7])!!
    val hasReId = reader.readBoolean(GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[8])!!
    // A missing revision gives null instead of throwing.
    val revision = reader.readObject<GetNodePermissionsQuery.Revision>(
        GetNodePermissionsQuery.AsMeltaTorFile.RESPONSE_FIELDS[9], NodePermissionsRevisionMapper)
    // Locals reach the constructor by position in the reads, not by their names. Index 3 becomes
    // isPublic, 5 canChangeName, 6 canDelete, 7 canAddFile and 8 canAddFolder. The order of the
    // reads against RESPONSE_FIELDS therefore decides which permission each flag sets.
    return GetNodePermissionsQuery.AsMeltaTorFile(
      __typename = __typename,
      id = meltaTorId,
      name = name,
      isPublic = isFolder,
      type = objectType,
      canChangeName = hasDelete,
      canDelete = hasEdit,
      canAddFile = hasCreate,
      canAddFolder = hasReId,
      revision = revision
    )
  }
}
