package app.filter

import e4.g_2

class HseResponsibleWriter(
    val values: List<String>
) : g_2.b_2 {
    /**
     * Writes each value as a plain string in list order; an empty list writes nothing.
     */
    override fun a(writer: g_2.a_2) {
        values.forEach {
            writer.b(it)
        }
    }
}
