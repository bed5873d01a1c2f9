/*
 * Reads one search node: five common fields, then the object, file and folder variants through
 * readFragment, each with its own mapper; SearchNodeItemAdapter applies this to each list element.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.SearchMeltaTorQuery.Node as DocumentFragment
import java.util.UUID
import app.graphql.type.NodeType

object SearchNodeAdapter : (ResponseReader) -> DocumentFragment {
    /**
     * The fragment results are not forced non-null, so any variant may come back null, while the
     * five common fields throw on null.
     */
    override fun invoke(reader: ResponseReader) = DocumentFragment(
        reader.readString(DocumentFragment.FIELDS[0])!!,
        // Raw values without a matching constant map to UNKNOWN__
        reader.readString(DocumentFragment.FIELDS[1])!!.let { rawValue ->
            NodeType.values().firstOrNull { it.rawValue == rawValue } ?: NodeType.UNKNOWN__
        },
        reader.readCustomType<UUID>(DocumentFragment.FIELDS[2] as ResponseField.CustomTypeField)!!,
        reader.readString(DocumentFragment.FIELDS[3])!!,
        reader.readBoolean(DocumentFragment.FIELDS[4])!!,
        reader.readFragment(DocumentFragment.FIELDS[5], SearchAsMeltaTorObjectMapper),
        reader.readFragment(DocumentFragment.FIELDS[6], SearchAsMeltaTorFileParser),
        reader.readFragment(DocumentFragment.FIELDS[7], SearchAsMeltaTorFolderMapper)
    )
}
