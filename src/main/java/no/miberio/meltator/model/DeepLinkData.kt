/*
 * Derives rootId, name and context from a deep-link URI's query parameters, using empty strings or
 * None when the URI or a parameter is missing.
 */
package no.miberio.meltator.model

import android.net.Uri

data class DeepLinkData(
    val uri: Uri? = null
) : IDeepLinkData {
    override val rootId: String = uri?.getQueryParameter("rootId") ?: ""
    override val name: String = uri?.getQueryParameter("name") ?: ""
    override val deepLinkContext: DeepLinkContext = getDeepLinkContext(uri)

    private fun getDeepLinkContext(uri: Uri?) : DeepLinkContext {
        // Only a flag's presence counts, not its value; Machine is checked before Project and
        // Company, so a URI with both isMachine and isCompany yields Machine.
        return when {
            uri?.getQueryParameter("isMachine") != null -> {
                DeepLinkContext.Machine
            }

            uri?.getQueryParameter("isProject") != null -> {
                DeepLinkContext.Project
            }

            uri?.getQueryParameter("isCompany") != null -> {
                DeepLinkContext.Company
            }

            else -> DeepLinkContext.None
        }
    }
}
