/*
 * Pairs a fixed UUID with a name that can be changed after creation.
 */
package no.miberio.meltator.model

import java.util.UUID

data class Breadcrumb(val id: UUID, var name: String)
