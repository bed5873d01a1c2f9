/*
 * Lists the contexts a deep link can carry, with None as the fallback.
 */
package no.miberio.meltator.model

enum class DeepLinkContext {
    Project,
    Machine,
    Company,
    File,
    None
}
