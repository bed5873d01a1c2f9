/*
 * One menu entry: its action, a context list, a permission defaulting to Read, and icon and string
 * resources.
 */
package no.miberio.meltator.model

data class MenuItem(
    val itemType: MenuItemType,
    val contexts: List<MenuItemContext> = emptyList(),
    val permission: NodePermission = NodePermission.Read,
    val iconResourceId: Int,
    val stringResourceId: Int
)
