/*
 * Defines a fixed catalogue of context-menu actions. Each entry links an action type to the
 * contexts where it may appear, the node permission it requires, and its icon and title resources.
 * The list lives in a companion object, so every caller shares the same instance without creating
 * a MenuItems. Deciding which items to show for a given node is left to the code that reads the
 * list.
 */
package app.files

import no.miberio.meltator.R
import no.miberio.meltator.model.MenuItem
import no.miberio.meltator.model.MenuItemContext
import no.miberio.meltator.model.MenuItemType
import no.miberio.meltator.model.NodePermission

class MenuItems {
    companion object {
        /**
         * Context coverage differs per entry. Download appears only for File. Delete appears for
         * File and Folder but never for RootFolder, CurrentFolder or Handbook. A Handbook gets
         * only EditName and ViewDetails. NewFolder and NewFile apply only to RootFolder and
         * CurrentFolder. ShareInternal, ViewDetails and Download all need only Read, while each
         * remaining item needs its own specific permission.
         */
        val items = listOf(
            MenuItem(
                identifier = MenuItemType.EditName,
                context = listOf(MenuItemContext.File, MenuItemContext.Folder, MenuItemContext.CurrentFolder, MenuItemContext.Handbook),
                permission = NodePermission.ChangeName,
                iconResourceId = R.drawable.dc_edit_name,
                titleResourceId = R.string.view_folder_menu_edit_name
            ),
            MenuItem(
                identifier = MenuItemType.NewFolder,
                context = listOf(MenuItemContext.RootFolder, MenuItemContext.CurrentFolder),
                permission = NodePermission.AddFolder,
                iconResourceId = R.drawable.dc_new_folder,
                titleResourceId = R.string.view_folder_menu_new_folder
            ),
            MenuItem(
                identifier = MenuItemType.NewFile,
                context = listOf(MenuItemContext.RootFolder, MenuItemContext.CurrentFolder),
                permission = NodePermission.AddFile,
                iconResourceId = R.drawable.ic_upload_file_to_cloud,
                titleResourceId = R.string.view_folder_menu_new_file
            ),
            MenuItem(
                identifier = MenuItemType.ShareInternal,
                context = listOf(MenuItemContext.File, MenuItemContext.Folder, MenuItemContext.RootFolder, MenuItemContext.CurrentFolder),
                permission = NodePermission.Read,
                iconResourceId = R.drawable.ic_share_internal,
                titleResourceId = R.string.view_folder_menu_share_internal_link
            ),
            MenuItem(
                identifier = MenuItemType.ViewDetails,
                context = listOf(
                    MenuItemContext.File, MenuItemContext.Folder, MenuItemContext.RootFolder, MenuItemContext.CurrentFolder, MenuItemContext.Handbook
                ),
                permission = NodePermission.Read,
                iconResourceId = R.drawable.dc_view_details,
                titleResourceId = R.string.view_folder_menu_view_details
            ),
            MenuItem(
                identifier = MenuItemType.Download,
                context = listOf(MenuItemContext.File),
                permission = NodePermission.Read,
                iconResourceId = R.drawable.ic_download_file_cloud,
                titleResourceId = R.string.view_folder_menu_download
            ),
            MenuItem(
                identifier = MenuItemType.Delete,
                context = listOf(MenuItemContext.File, MenuItemContext.Folder),
                permission = NodePermission.Delete,
                iconResourceId = R.drawable.dc_move_to_recycle_bin,
                titleResourceId = R.string.view_folder_menu_move_to_recycle_bin
            )
        )
    }
}
