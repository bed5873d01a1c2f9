package app.filter

import c4.i
import c4.j_2

/**
 * Fields to filter Project query.
 */
data class ProjectsFilter(
    /**
     * Project statuses.
     */
    val statuses: i<List<ProjectStatus>?> = i(null, false),
    /**
     * Project department ids.
     */
    val departmentIds: i<List<String>?> = i(null, false),
    /**
     * Flag for filtering by edit permission.
     */
    val canEdit: i<Boolean?> = i(null, false),
    val search: i<String?> = i(null, false),
    val qaResponsible: i<List<String>?> = i(null, false),
    val hseResponsible: i<List<String>?> = i(null, false),
    /**
     * Project ids for filtering.
     */
    val projects: i<List<String>?> = i(null, false),
    /**
     * Project's customer ids for filtering.
     */
    val customerIds: i<List<String>?> = i(null, false)
) : j_2 {
    /**
     * Replaces the data class toString and prints the prefix "ProjectsFilter_". All eight fields
     * are listed by hand, so a new field must be added here too.
     */
    override fun toString(): String = "ProjectsFilter_(statuses=${statuses}, departmentIds=${departmentIds},"+
        " canEdit=${canEdit}, search=${search}, qaResponsible=${qaResponsible}, hseResponsible="+
        "${hseResponsible}, projects=${projects}, customerIds=${customerIds})"
}
