package app.filter

import e4.g_2

class CustomerIdsWriter(
    val values: List<String>
) : g_2.b_2 {
    /**
     * Every value is tagged HASHID in list order; an empty list writes nothing.
     */
    override fun a(writer: g_2.a_2) {
        values.forEach {
            writer.a(IdType.HASHID, it)
        }
    }
}
