package app.filter

import com.apollographql.apollo.api.EnumValue

/**
 * Project status
 */
enum class ProjectStatus(
    /**
     * Status name
     */
    val label: String
) : EnumValue {
    ONGOING(label = """Ongoing"""),

    FINISHED(label = """Finished"""),

    ENDED(label = """Ended"""),

    UNKNOWN__(label = """UNKNOWN__"""); // Unknown enum value

    /**
     * rawValue is the label, so ONGOING yields "Ongoing" rather than its enum name.
     */
    override val rawValue: String get() = label

    companion object {
        fun safeValueOf(rawValue: String): ProjectStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
