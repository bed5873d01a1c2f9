package app.filter

import c4.e

/**
 * Project status
 */
enum class ProjectStatus(
    /**
     * Status name
     */
    val label: String
) : e {
    ONGOING(label = """Ongoing"""),

    FINISHED(label = """Finished"""),

    ENDED(label = """Ended"""),

    UNKNOWN__(label = """UNKNOWN__"""); // Unknown enum value

    /**
     * f returns the label, so ONGOING yields "Ongoing" rather than its enum name.
     */
    override fun f(): String = label
}
