/*
 * Reads one child folder of a subfolder's content: typename, id, name and a boolean, all required.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * A null in any field throws, which fails the folders list it belongs to.
 */
val SubfolderFolderParser: (ResponseReader) -> GetFolderQuery.Folder2 = { reader ->
  val fields = GetFolderQuery.Folder2.fields
  GetFolderQuery.Folder2(
    __typename = reader.readString(fields[0])!!,
    id = reader.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
    name = reader.readString(fields[2])!!,
    // required boolean field
    isPublic = reader.readBoolean(fields[3])!!
  )
}
