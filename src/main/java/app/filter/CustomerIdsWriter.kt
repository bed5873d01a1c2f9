/*
 * Writes each string in values, in list order, as a custom HASHID scalar item;
 * ProjectsFilterWriter uses it for customerIds.
 */
package app.filter

import com.apollographql.apollo.api.internal.InputFieldWriter

class CustomerIdsWriter(
    val values: List<String>
) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        values.forEach {
            listItemWriter.writeCustom(IdType.HASHID, it)
        }
    }
}
