/*
 * Maps enum labels to ItemType values; safeValueOf matches by label and is case-sensitive, so
 * "Folder" gives FOLDER, while "FOLDER" or any unmatched string falls back to UNKNOWN__.
 */
package app.filter

import com.apollographql.apollo.api.EnumValue

enum class ItemType(
    val label: String
) : EnumValue {
    FILE(label = """File"""),

    FOLDER(label = """Folder"""),

    OBJECT(label = """Object"""),

    UNKNOWN__(label = """UNKNOWN__"""); // Unknown enum value

    override val rawValue: String get() = label

    companion object {
        fun safeValueOf(rawValue: String): ItemType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
