package app.filter

import c4.e

enum class ItemType(
    val label: String
) : e {
    FILE(label = """File"""),

    FOLDER(label = """Folder"""),

    OBJECT(label = """Object"""),

    /**
     * UNKNOWN__ uses its own name as its label, unlike the other constants.
     */
    UNKNOWN__(label = """UNKNOWN__"""); // Unknown enum value

    override fun f(): String = label
}
