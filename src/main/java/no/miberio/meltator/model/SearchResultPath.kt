/*
 * One entry of a search result's path, given by UUID and name.
 */
package no.miberio.meltator.model

import java.util.UUID

data class SearchResultPath(
    val id: UUID,
    val name: String
)
