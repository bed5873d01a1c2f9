/*
 * Holds a company's optional integer id, a uuid string and its name.
 */
package no.miberio.meltator.model

data class Company(
    val id: Int?,
    val uuid: String,
    val name: String
)
