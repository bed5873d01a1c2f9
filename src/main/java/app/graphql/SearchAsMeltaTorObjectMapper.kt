/*
 * Reads the object variant of a search node for SearchNodeAdapter's readFragment call; unlike the
 * file and folder variants it holds no nested object, only six plain fields.
 */
package app.graphql

import app.graphql.SearchMeltaTorQuery as SearchQuery

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.type.ObjectType
import app.graphql.type.NodeType

/**
 * Two fields are enums: FIELDS[1] is matched against NodeType and FIELDS[5] against ObjectType by
 * rawValue, and a string with no match becomes that enum's UNKNOWN__ rather than throwing, so an
 * unfamiliar kind from the server still parses.
 */
internal object SearchAsMeltaTorObjectMapper : Function1<ResponseReader, SearchQuery.AsMeltaTorObject> {
  override fun invoke(reader: ResponseReader): SearchQuery.AsMeltaTorObject {
    // Every field is required, and a null value throws.
    return SearchQuery.AsMeltaTorObject(reader.readString(SearchQuery.AsMeltaTorObject.FIELDS[0])!!,
        reader.readString(SearchQuery.AsMeltaTorObject.FIELDS[1])!!.let { rawType ->
          NodeType.values().firstOrNull { it.rawValue == rawType } ?: NodeType.UNKNOWN__ },
        reader.readCustomType<UUID>(SearchQuery.AsMeltaTorObject.FIELDS[2] as ResponseField.CustomTypeField)!!,
        reader.readString(SearchQuery.AsMeltaTorObject.FIELDS[3])!!, reader.readBoolean(SearchQuery.AsMeltaTorObject.FIELDS[4])!!,
        reader.readString(SearchQuery.AsMeltaTorObject.FIELDS[5])!!.let { rawKind ->
          ObjectType.values().firstOrNull { it.rawValue == rawKind } ?: ObjectType.UNKNOWN__ })
  }
}
