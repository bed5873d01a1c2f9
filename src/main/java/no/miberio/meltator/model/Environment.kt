/*
 * Declares web, bff and mobile API URL strings and a branch name for implementations to supply.
 */
package no.miberio.meltator.model

interface Environment {
    val webUrl: String
    val bffUrl: String
    val mobileApiUrl: String
    val branch: String
}
