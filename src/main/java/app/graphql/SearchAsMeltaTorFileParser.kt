/*
 * Reads the file variant of a search node, which SearchNodeAdapter asks for through readFragment;
 * the nested revision object is handed to SearchRevisionMapper.
 */
package app.graphql

import app.graphql.type.NodeType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Type strings with no matching constant become UNKNOWN__; revision alone may be null, so a file
 * without one still parses.
 */
val SearchAsMeltaTorFileParser: (ResponseReader) -> SearchMeltaTorQuery.AsMeltaTorFile = { reader ->
  val fields = SearchMeltaTorQuery.AsMeltaTorFile.FIELDS
  SearchMeltaTorQuery.AsMeltaTorFile(
    __typename = reader.readString(fields[0])!!,
    type = reader.readString(fields[1])!!.let { rawType ->
      enumValues<NodeType>().find { it.rawValue == rawType } ?: NodeType.UNKNOWN__
    },
    id = reader.readCustomType<UUID>(fields[2] as ResponseField.CustomTypeField)!!,
    name = reader.readString(fields[3])!!,
    // required boolean field
    isPublic = reader.readBoolean(fields[4])!!,
    revision = reader.readObject(fields[5], SearchRevisionMapper)
  )
}
