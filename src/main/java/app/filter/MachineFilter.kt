package app.filter

import c4.i
import c4.j_2

/**
 * Fields to filter machines query.
 */
data class MachineFilter(
    /**
     * Flag for filtering by edit permission.
     */
    val canEdit: i<Boolean?> = i(null, false),
    val search: i<String?> = i(null, false)
) : j_2
