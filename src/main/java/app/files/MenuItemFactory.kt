package app.files

import no.miberio.meltator.model.MenuItemContext
import no.miberio.meltator.model.MenuItemType
import no.miberio.meltator.model.NodePermission

/** A menu entry under the names MenuItems gives its parts. */
fun MenuItem(
    identifier: MenuItemType,
    context: List<MenuItemContext>,
    permission: NodePermission,
    iconResourceId: Int,
    titleResourceId: Int
) = no.miberio.meltator.model.MenuItem(identifier, context, permission, iconResourceId, titleResourceId)
