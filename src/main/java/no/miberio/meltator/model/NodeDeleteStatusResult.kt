/*
 * Pairs a count of files to delete with the accessToDelete flag.
 */
package no.miberio.meltator.model

data class NodeDeleteStatusResult(
    val filesToDelete: Int,
    val accessToDelete: Boolean
)
