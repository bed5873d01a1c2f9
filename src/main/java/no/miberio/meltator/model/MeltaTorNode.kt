/*
 * Defines the common properties of file and folder nodes and orders them by name.
 */
package no.miberio.meltator.model

import java.util.UUID

import sorting.NameComparator

sealed class MeltaTorNode : Comparable<MeltaTorNode> {
    abstract val name: String
    abstract val id: UUID
    abstract val type: MeltaTorNodeType
    abstract val iconResourceId: Int
    abstract val extension: String?
    abstract val isPublic: Boolean
    abstract val menuItemContext: MenuItemContext
    abstract val permissions: List<NodePermission>
    /**
     * Only names are compared, through a new NameComparator on each call, so id and type never
     * affect the order.
     */
    override operator fun compareTo(other: MeltaTorNode) = NameComparator().compare(name, other.name)
}
