/*
 * Enumerates deep-link destination kinds; unlike DeepLinkContext it has Overview instead of None.
 */
package no.miberio.meltator.model

enum class DeepLinkDestination {
    Project,
    Machine,
    Company,
    Overview,
    File
}
