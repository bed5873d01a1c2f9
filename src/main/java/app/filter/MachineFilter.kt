package app.filter

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Fields to filter machines query.
 */
data class MachineFilter(
    /**
     * Flag for filtering by edit permission.
     */
    val canEdit: Input<Boolean?> = Input.absent(),
    val search: Input<String?> = Input.absent(),
    val inUrkv2: Input<Boolean?> = Input.absent()
) : InputType {
    override fun marshaller() = MachineFilterWriter(this)
}
