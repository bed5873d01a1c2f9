package app.filter

import e4.g_2

class DepartmentIdsWriter(
    val values: List<String>
) : g_2.b_2 {
    /**
     * Every value is tagged HASHID, the same as customer ids, in list order.
     */
    override fun a(writer: g_2.a_2) {
        values.forEach {
            writer.a(IdType.HASHID, it)
        }
    }
}
