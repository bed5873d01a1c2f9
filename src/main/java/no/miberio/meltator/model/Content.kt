/*
 * Groups folder, file and handbook lists, any of which may be null.
 */
package no.miberio.meltator.model

data class Content(
    val folders: List<Folder>?,
    val files: List<File>?,
    val objects: List<Handbook>?
)
