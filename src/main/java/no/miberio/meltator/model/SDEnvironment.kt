/*
 * Environment implementation carrying a branch name and its web, bff and mobile API URLs.
 */
package no.miberio.meltator.model

data class SDEnvironment(
    override val branch: String,
    override val webUrl: String,
    override val bffUrl: String,
    override val mobileApiUrl: String,
) : Environment {

    /**
     * Anything that renders an environment as text shows only its branch.
     */
    override fun toString(): String {
        return branch
    }
}
