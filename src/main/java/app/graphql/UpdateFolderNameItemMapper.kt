/*
 * Builds the FolderItem returned by the folder-rename mutation from five positional fields.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.UpdateFolderNameMutation.FolderItem
import java.util.UUID
import app.graphql.type.NodeType as DocumentCenterNodeType

/**
 * Field indices follow FolderItem.FIELDS order; changing that array requires matching
 * changes here.
 */
public object UpdateFolderNameItemMapper : Function1<ResponseReader, FolderItem> {
  /**
   * with(reader) lets the read calls below go straight to the reader.
   */
  public override fun invoke(reader: ResponseReader): FolderItem = with(reader) {
    val fields = FolderItem.FIELDS
    // An unknown node type string becomes UNKNOWN__ rather than failing. Any other missing field
    // throws through its !!.
    FolderItem(
      __typename = readString(fields[0])!!,
      id = readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
      type = readString(fields[2])!!.let { value -> DocumentCenterNodeType.values().find { it.rawValue == value} ?: DocumentCenterNodeType.UNKNOWN__},
      name = readString(fields[3])!!,
      isPublic = readBoolean(fields[4])!!
    )
  }
}
