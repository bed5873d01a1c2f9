/*
 * Reads the search payload and the entries inside a found folder's content. Each list-item reader
 * opens one object and reads its fields by position in FIELDS order. Every required value is
 * asserted with !!, so a missing one throws rather than yielding a partial object.
 */
package app.graphql

import app.graphql.type.ObjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/** Reads searchMeltaTor's meltaTor payload: one Search per matching document center. */
object SearchMeltaTorReader : Mapper<SearchMeltaTorQuery.MeltaTor> {
  /**
   * Both the list and each Search in it are required, so a null list or null entry throws instead
   * of being dropped.
   */
  override fun map(reader: ResponseReader) = SearchMeltaTorQuery.MeltaTor(
    reader.readString(SearchMeltaTorQuery.MeltaTor.FIELDS[0])!!,
    reader.readList(SearchMeltaTorQuery.MeltaTor.FIELDS[1], SearchItemParser)!!.map { it!! }
  )
}

/** One subfolder in a found folder's content. */
val SearchContentFolderReader: (ResponseReader.ListItemReader) -> SearchMeltaTorQuery.Folder = { item ->
  item.readObject { reader ->
    val fields = SearchMeltaTorQuery.Folder.FIELDS
    // Arguments go in FIELDS order; fields[0] and fields[2] are both strings, so swapping them
    // would still compile but mix up typename and name.
    SearchMeltaTorQuery.Folder(reader.readString(fields[0])!!,
      reader.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
      reader.readString(fields[2])!!, reader.readBoolean(fields[3])!!)
  }
}

/** One object (handbook) in a found folder's content. */
val SearchContentObjectReader: (ResponseReader.ListItemReader) -> SearchMeltaTorQuery.Object = { item ->
  item.readObject { reader ->
    val fields = SearchMeltaTorQuery.Object.FIELDS
    // The fifth value passes through ObjectType.safeValueOf, so an unknown type string becomes
    // UNKNOWN__, while a null one still throws on !!.
    SearchMeltaTorQuery.Object(reader.readString(fields[0])!!,
      reader.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
      reader.readString(fields[2])!!, reader.readBoolean(fields[3])!!,
      ObjectType.safeValueOf(reader.readString(fields[4])!!))
  }
}
