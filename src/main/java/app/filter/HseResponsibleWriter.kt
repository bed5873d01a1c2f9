/*
 * Writes each string in values, in order, as a plain string item with no scalar type tag.
 */
package app.filter

import com.apollographql.apollo.api.internal.InputFieldWriter

class HseResponsibleWriter(
    val values: List<String>
) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        values.forEach {
            listItemWriter.writeString(it)
        }
    }
}
