package app.filter

import e4.g_2

class StatusesWriter(
    val values: List<ProjectStatus>
) : g_2.b_2 {
    /**
     * Writes the label, not the enum name, so ONGOING goes out as "Ongoing".
     */
    override fun a(writer: g_2.a_2) {
        values.forEach {
            writer.b(it.label)
        }
    }
}
