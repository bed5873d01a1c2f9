package no.miberio.meltator.model

/**
 * Defines a permission to an object
 */
enum class NodePermission {
    /**
     * MenuItem defaults to Read; Handbook defaults to an empty permission list.
     */
    Read,
    AddFolder,
    AddFile,
    ChangeName,
    Delete
}
