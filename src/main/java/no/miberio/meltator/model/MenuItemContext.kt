/*
 * Kinds of node or location that a menu item can name.
 */
package no.miberio.meltator.model

enum class MenuItemContext {
    Folder,
    File,
    RootFolder,
    CurrentFolder,
    Handbook,
}
