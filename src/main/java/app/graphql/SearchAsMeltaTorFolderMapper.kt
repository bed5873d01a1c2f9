/*
 * Reads the folder variant of a search node, which SearchNodeAdapter asks for as a fragment; the
 * folder's nested content goes through SearchContentMapper, which reads its file, folder and
 * object lists.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.type.NodeType

internal object SearchAsMeltaTorFolderMapper : Function1<ResponseReader, SearchMeltaTorQuery.AsMeltaTorFolder> {
  override fun invoke(reader: ResponseReader): SearchMeltaTorQuery.AsMeltaTorFolder {
    // Arguments are positional, so their order must follow the constructor's parameter order;
    // every one, content included, throws on null.
    return SearchMeltaTorQuery.AsMeltaTorFolder(reader.readString(SearchMeltaTorQuery.AsMeltaTorFolder.FIELDS[0])!!,
        // unrecognised raw values fall back to UNKNOWN__
        reader.readString(SearchMeltaTorQuery.AsMeltaTorFolder.FIELDS[1])!!.let { rawType ->
          NodeType.values().firstOrNull { it.rawValue == rawType } ?: NodeType.UNKNOWN__ },
        reader.readCustomType<UUID>(SearchMeltaTorQuery.AsMeltaTorFolder.FIELDS[2] as ResponseField.CustomTypeField)!!, reader.readString(SearchMeltaTorQuery.AsMeltaTorFolder.FIELDS[3])!!,
        reader.readBoolean(SearchMeltaTorQuery.AsMeltaTorFolder.FIELDS[4])!!,
        reader.readObject(SearchMeltaTorQuery.AsMeltaTorFolder.FIELDS[5], SearchContentMapper)!!)
  }
}
