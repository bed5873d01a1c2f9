package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import graphql.FolderItemsQuery.FolderItem
import java.util.UUID
import type.DocumentCenterNodeType

/**
 * Field indices follow FolderItem.RESPONSE_FIELDS order; changing that array requires matching
 * changes here.
 */
public object ItemMapper : Function1<ResponseReader, FolderItem> {
  public override fun invoke(reader: ResponseReader): FolderItem = with(reader) {
    val fields = FolderItem.RESPONSE_FIELDS
    val item = FolderItem(
      typename = readString(fields[0])!!,
      id = readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
      type = readString(fields[2])!!.let { value -> DocumentCenterNodeType.values().find { it.rawValue == value} ?: DocumentCenterNodeType.UNKNOWN__},
      name = readString(fields[3])!!,
      canChangeName = readBoolean(fields[4])!!
    )
    item
  }
}
