/*
 * Parses one folder object into GetFolderQuery.ObjectItem; ObjectReader uses it for list elements,
 * and SubfolderObjectMapper copies its result into Object1.
 */
package app.graphql

import app.graphql.type.ObjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * The type string is compared with each ObjectType rawValue; a string that matches none yields
 * ObjectType.UNKNOWN__ instead of an error.
 */
val GetFolderObjectParser: (ResponseReader) -> GetFolderQuery.ObjectItem = { reader ->
  val fields = GetFolderQuery.ObjectItem.fields
  GetFolderQuery.ObjectItem(
    __typename = reader.readString(fields[0])!!,
    id = reader.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
    name = reader.readString(fields[2])!!,
    // required boolean field
    isPublic = reader.readBoolean(fields[3])!!,
    objectType = reader.readString(fields[4])!!.let { rawType ->
      enumValues<ObjectType>().find { it.rawValue == rawType } ?: ObjectType.UNKNOWN__
    }
  )
}
