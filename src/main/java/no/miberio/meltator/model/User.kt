/*
 * A user's username, name and role; the role defaults to UNKOWN when omitted.
 */
package no.miberio.meltator.model

data class User(
    val username: String,
    val name: String,
    val role: MibeRioRole = MibeRioRole.UNKOWN
)
