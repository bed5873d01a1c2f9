/*
 * Bundles an optional tab id, destination id and Android Bundle, all null by default.
 */
package no.miberio.meltator.model

import android.os.Bundle

data class DeepLinkNavigationObject(
    val tabId: Int? = null,
    val destinationId: Int? = null,
    val bundle: Bundle? = null
)
