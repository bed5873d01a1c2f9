package app.filter

import com.apollographql.apollo.api.internal.InputFieldWriter

class StatusesWriter(
    val values: List<ProjectStatus>
) : InputFieldWriter.ListWriter {
    /**
     * Writes the label, not the enum name, so ONGOING goes out as "Ongoing".
     */
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        values.forEach {
            listItemWriter.writeString(it.label)
        }
    }
}
