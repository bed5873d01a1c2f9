/*
 * Maps a node from GetNodePermissionsQuery: nine required scalars give its identity, type and
 * permission flags. The AsMeltaTorFile fragment at index 9 is read by
 * NodePermissionsAsMeltaTorFileMapper, which reads the same scalar fields again.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.type.NodeType

object NodePermissionsNodeMapper : (ResponseReader) -> GetNodePermissionsQuery.Node {
  override fun invoke(reader: ResponseReader): GetNodePermissionsQuery.Node {
    val __typename = reader.readString(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[0])!!
    // The cast requires index 1 to be declared as a CustomTypeField, and any null among indices 0
    // to 8 throws NullPointerException.
    val meltaTorId = reader.readCustomType<UUID>(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[2])!!
    val isFolder = reader.readBoolean(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[3])!!
    // The raw string is converted through NodeType.safeValueOf rather than read as an enum
    // directly.
    val objectType = NodeType.safeValueOf(reader.readString(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[4])!!)
    val hasDelete = reader.readBoolean(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[5])!!
    val hasEdit = reader.readBoolean(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[6])!!
    val hasCreate = reader.readBoolean(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[7])!!
    val hasReId = reader.readBoolean(GetNodePermissionsQuery.Node.RESPONSE_FIELDS[8])!!
    // Only this read has no `!!`, so asMeltaTorFile stays null when the fragment does not
    // apply to this node.
    val asMeltaTorFile = reader.readFragment<GetNodePermissionsQuery.AsMeltaTorFile>(
        GetNodePermissionsQuery.Node.RESPONSE_FIELDS[9], NodePermissionsAsMeltaTorFileMapper)
    // As in the fragment mapper, index 3 lands in isPublic, and indices 5 to 8 land in
    // canChangeName, canDelete, canAddFile and canAddFolder, in that order. The local names do not
    // follow the parameter names, so the order of the reads sets each flag.
    return GetNodePermissionsQuery.Node(
      __typename = __typename,
      id = meltaTorId,
      name = name,
      isPublic = isFolder,
      type = objectType,
      canChangeName = hasDelete,
      canDelete = hasEdit,
      canAddFile = hasCreate,
      canAddFolder = hasReId,
      asMeltaTorFile = asMeltaTorFile
    )
  }
}
