/*
 * Parses a created folder into CreateFolder and maps its raw type string onto the NodeType enum.
 * CreateFolderMeltaTorMapper calls it for its nested object.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.CreateFolderMutation.CreateFolder
import java.util.UUID
import app.graphql.type.NodeType as DocumentCenterNodeType

/**
 * Unlike UpdateFolderNameItemMapper, name comes before type here; indices must follow CreateFolder.FIELDS
 * order.
 */
public object CreateFolderResultMapper : Function1<ResponseReader, CreateFolder> {
  public override fun invoke(reader: ResponseReader): CreateFolder = with(reader) {
    val fields = CreateFolder.FIELDS
    // A type string that matches no rawValue becomes UNKNOWN__ rather than throwing, but a null
    // type string still throws through !!.
    CreateFolder(
      __typename = readString(fields[0])!!,
      id = readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
      name = readString(fields[2])!!,
      type = readString(fields[3])!!.let { value -> DocumentCenterNodeType.values().find { it.rawValue == value} ?: DocumentCenterNodeType.UNKNOWN__},
      isPublic = readBoolean(fields[4])!!
    )
  }
}
