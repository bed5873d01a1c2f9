package app.graphql

import app.graphql.type.ObjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Reads fields 0–4 in FIELDS order; id, name and isPublic are required.
 */
val DocumentParser: (ResponseReader) -> GetFolderQuery.ObjectSummary = { reader ->
  val fields = GetFolderQuery.ObjectSummary.FIELDS
  GetFolderQuery.ObjectSummary(
    typename = reader.c(fields[0])!!,
    id = reader.b(fields[1] as ResponseField.CustomTypeField)!! as UUID,
    name = reader.c(fields[2])!!,
    // required boolean field
    isPublic = android.support.v4.media.c_2.j(reader, fields[3]),
    objectType = reader.c(fields[4])!!.let { rawType ->
      enumValues<ObjectType>().find { it.rawValue == rawType } ?: ObjectType.UNKNOWN__
    }
  )
}
