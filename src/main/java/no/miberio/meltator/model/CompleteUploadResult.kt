/*
 * Pairs a UUID with a name in an immutable value holder with structural equality.
 */
package no.miberio.meltator.model

import java.util.UUID

data class CompleteUploadResult(
    val id: UUID,
    val name: String
)
