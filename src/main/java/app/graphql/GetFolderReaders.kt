package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/** One element of a folder's objects list. */
val ObjectReader: (ResponseReader.ListItemReader) -> GetFolderQuery.ObjectItem = { it.readObject(GetFolderObjectParser) }

/** An object inside a subfolder's content; the same fields as GetFolderQuery.ObjectItem. */
val SubfolderObjectMapper: (ResponseReader) -> GetFolderQuery.Object1 = { reader ->
  GetFolderObjectParser(reader).run { GetFolderQuery.Object1(__typename, id, name, isPublic, objectType) }
}

/** A file inside a subfolder's content. */
val SubfolderFileReader: (ResponseReader) -> GetFolderQuery.File = { reader ->
  val fields = GetFolderQuery.File.fields
  GetFolderQuery.File(
    reader.readString(fields[0])!!,
    reader.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
    reader.readString(fields[2])!!,
    reader.readBoolean(fields[3])!!
  )
}
