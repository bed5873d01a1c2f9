/*
 * Serializes a ProjectsFilter into named input fields. List fields are handed to their own
 * ListWriter classes, which write the items later, while booleans, the search string and size go
 * straight to the InputFieldWriter.
 */
package app.filter

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class ProjectsFilterWriter(
    val filter: ProjectsFilter
) : InputFieldMarshaller {
    /**
     * Fields go out in declaration order, and each only when it is defined. A non-null list
     * is wrapped in its field's writer, and a null list is passed as null. departmentIds and
     * customerIds are tagged HASHID, and projects PROJECTHASHID.
     */
    override fun marshal(writer: InputFieldWriter) {
        val value_statuses = filter.statuses
        if (value_statuses.defined) {
            // StatusesWriter writes each status label, so listOf(ONGOING, ENDED) goes out as
            // "Ongoing" and "Ended".
            writer.writeList("statuses", value_statuses.value?.let { StatusesWriter(it) })
        }
        val value_departmentIds = filter.departmentIds
        if (value_departmentIds.defined) {
            // For example, an absent departmentIds adds no key, while a defined listOf("a", "b")
            // writes two HASHID items.
            writer.writeList("departmentIds", value_departmentIds.value?.let { DepartmentIdsWriter(it) })
        }
        val value_canEdit = filter.canEdit
        if (value_canEdit.defined) {
            writer.writeBoolean("canEdit", value_canEdit.value)
        }
        val value_search = filter.search
        if (value_search.defined) {
            writer.writeString("search", value_search.value)
        }
        val value_qaResponsible = filter.qaResponsible
        if (value_qaResponsible.defined) {
            // Unlike the id lists, qaResponsible and hseResponsible items are written as plain
            // strings without a scalar tag.
            writer.writeList("qaResponsible", value_qaResponsible.value?.let { QaResponsibleWriter(it) })
        }
        val value_hseResponsible = filter.hseResponsible
        if (value_hseResponsible.defined) {
            writer.writeList("hseResponsible", value_hseResponsible.value?.let { HseResponsibleWriter(it) })
        }
        val value_projects = filter.projects
        if (value_projects.defined) {
            writer.writeList("projects", value_projects.value?.let { ProjectIdsWriter(it) })
        }
        val value_customerIds = filter.customerIds
        if (value_customerIds.defined) {
            writer.writeList("customerIds", value_customerIds.value?.let { CustomerIdsWriter(it) })
        }
        if (filter.myProjects.defined) {
            writer.writeBoolean("myProjects", filter.myProjects.value)
        }
        // size is a plain Int? rather than an Input, so null simply omits the key and an explicit
        // null can't be sent; size = 20 writes "size" as 20.
        if (filter.size != null) {
            writer.writeInt("size", filter.size)
        }
    }
}
