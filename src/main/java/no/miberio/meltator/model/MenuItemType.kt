/*
 * Actions a menu item can stand for, from renaming to internal sharing.
 */
package no.miberio.meltator.model

enum class MenuItemType {
    EditName,
    NewFolder,
    NewFile,
    ViewDetails,
    Delete,
    Download,
    ShareInternal
}
