package app.filter

import e4.f_2
import e4.g_2

/**
 * Writes the defined fields of a [MachineFilter].
 */
class MachineFilterWriter(
    val filter: MachineFilter
) : f_2 {
    /**
     * A field is written only when its b flag is true. When b is true, a null a is still passed to
     * the writer.
     */
    override fun a(writer: g_2) {
        val value_canEdit = filter.canEdit
        if (value_canEdit.b) {
            writer.e("canEdit", value_canEdit.a)
        }
        val value_search = filter.search
        if (value_search.b) {
            writer.c("search", value_search.a)
        }
    }
}
