package app.filter

import e4.f_2
import e4.g_2

class ProjectsFilterWriter(
    val filter: ProjectsFilter
) : f_2 {
    /**
     * Fields go out in declaration order, and each only when its b flag is true. A non-null list
     * is wrapped in its field's writer, and a null list is passed as null. departmentIds and
     * customerIds are tagged HASHID, and projects PROJECTHASHID.
     */
    override fun a(writer: g_2) {
        val value_statuses = filter.statuses
        if (value_statuses.b) {
            writer.d("statuses", value_statuses.a?.let { StatusesWriter(it) })
        }
        val value_departmentIds = filter.departmentIds
        if (value_departmentIds.b) {
            writer.d("departmentIds", value_departmentIds.a?.let { DepartmentIdsWriter(it) })
        }
        val value_canEdit = filter.canEdit
        if (value_canEdit.b) {
            writer.e("canEdit", value_canEdit.a)
        }
        val value_search = filter.search
        if (value_search.b) {
            writer.c("search", value_search.a)
        }
        val value_qaResponsible = filter.qaResponsible
        if (value_qaResponsible.b) {
            writer.d("qaResponsible", value_qaResponsible.a?.let { QaResponsibleWriter(it) })
        }
        val value_hseResponsible = filter.hseResponsible
        if (value_hseResponsible.b) {
            writer.d("hseResponsible", value_hseResponsible.a?.let { HseResponsibleWriter(it) })
        }
        val value_projects = filter.projects
        if (value_projects.b) {
            writer.d("projects", value_projects.a?.let { ProjectIdsWriter(it) })
        }
        val value_customerIds = filter.customerIds
        if (value_customerIds.b) {
            writer.d("customerIds", value_customerIds.a?.let { CustomerIdsWriter(it) })
        }
    }
}
