package app.filter

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Writes the defined fields of a [MachineFilter].
 */
class MachineFilterWriter(
    val filter: MachineFilter
) : InputFieldMarshaller {
    /**
     * A field is written only when it is defined. When defined, a null value is still passed to
     * the writer.
     */
    override fun marshal(writer: InputFieldWriter) {
        val value_canEdit = filter.canEdit
        if (value_canEdit.defined) {
            writer.writeBoolean("canEdit", value_canEdit.value)
        }
        val value_search = filter.search
        if (value_search.defined) {
            writer.writeString("search", value_search.value)
        }
        if (filter.inUrkv2.defined) {
            writer.writeBoolean("inUrkv2", filter.inUrkv2.value)
        }
    }
}
