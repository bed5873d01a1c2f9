/*
 * Pairs a meltaTorId UUID with a name in an immutable value holder.
 */
package no.miberio.meltator.model

import java.util.UUID

data class CreateRootResult(
    val meltaTorId: UUID,
    val name: String
)
