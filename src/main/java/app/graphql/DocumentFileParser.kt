package app.graphql

import app.graphql.type.ContentType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Fragment parser for file nodes; every field but revision is required and throws when null.
 */
val DocumentFileParser: (ResponseReader) -> SearchMeltaTorQuery.AsMeltaTorFile = { reader ->
  val fields = SearchMeltaTorQuery.AsMeltaTorFile.FIELDS
  SearchMeltaTorQuery.AsMeltaTorFile(
    typename = reader.c(fields[0])!!,
    contentType = reader.c(fields[1])!!.let { rawType ->
      enumValues<ContentType>().find { it.rawValue == rawType } ?: ContentType.UNKNOWN__
    },
    id = reader.b(fields[2] as ResponseField.CustomTypeField)!! as UUID,
    name = reader.c(fields[3])!!,
    // required boolean field
    isPublic = android.support.v4.media.c_2.j(reader, fields[4]),
    revision = reader.d(fields[5], RevisionMapper) as SearchMeltaTorQuery.Revision?
  )
}
