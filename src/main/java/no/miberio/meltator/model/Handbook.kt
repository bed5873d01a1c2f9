/*
 * Models a handbook as a MeltaTorNode whose type is fixed to File, menu context to Handbook and
 * icon to the handbook drawable, with no extension and no permissions unless given.
 */
package no.miberio.meltator.model

import no.miberio.meltator.R
import java.util.UUID

data class Handbook(
    override val id: UUID,
    override val name: String,
    override val isPublic: Boolean,
    val objectType: ObjectType = ObjectType.Handbook,
    override val permissions: List<NodePermission> = emptyList()
) : MeltaTorNode() {
    override val extension: String? = null
    override val type: MeltaTorNodeType = MeltaTorNodeType.File
    override val menuItemContext: MenuItemContext = MenuItemContext.Handbook
    override val iconResourceId: Int = R.drawable.ic_handbook
}
