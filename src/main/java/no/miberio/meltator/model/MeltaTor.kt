/*
 * Wraps a single optional Folder, which is allowed to be null.
 */
package no.miberio.meltator.model

data class MeltaTor(
    val folder: Folder?
)
