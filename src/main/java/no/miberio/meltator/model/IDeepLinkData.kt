/*
 * Shared shape of deep link data: display name, root id and context.
 */
package no.miberio.meltator.model

interface IDeepLinkData {
    val name: String
    val rootId: String
    val deepLinkContext: DeepLinkContext
}
