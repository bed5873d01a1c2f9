package app.filter

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Fields to filter Project query.
 */
data class ProjectsFilter(
    /**
     * Project statuses.
     */
    val statuses: Input<List<ProjectStatus>?> = Input.absent(),
    /**
     * Project department ids.
     */
    val departmentIds: Input<List<String>?> = Input.absent(),
    /**
     * Flag for filtering by edit permission.
     */
    val canEdit: Input<Boolean?> = Input.absent(),
    val search: Input<String?> = Input.absent(),
    val qaResponsible: Input<List<String>?> = Input.absent(),
    val hseResponsible: Input<List<String>?> = Input.absent(),
    /**
     * Project ids for filtering.
     */
    val projects: Input<List<String>?> = Input.absent(),
    /**
     * Project's customer ids for filtering.
     */
    val customerIds: Input<List<String>?> = Input.absent(),
    val myProjects: Input<Boolean?> = Input.absent(),
    val size: Int? = null
) : InputType {
    override fun marshaller() = ProjectsFilterWriter(this)

    /**
     * Replaces the data class toString and prints the prefix "ProjectsFilter_". All eight fields
     * are listed by hand, so a new field must be added here too.
     */
    override fun toString(): String = "ProjectsFilter_(statuses=${statuses}, departmentIds=${departmentIds},"+
        " canEdit=${canEdit}, search=${search}, qaResponsible=${qaResponsible}, hseResponsible="+
        "${hseResponsible}, projects=${projects}, customerIds=${customerIds})"
}
