/*
 * Holds two UUIDs, id and fileId, together with an upload URL string.
 */
package no.miberio.meltator.model

import java.util.UUID

data class CreateFileResult(
    val id: UUID,
    val fileId: UUID,
    val uploadUrl: String
)
