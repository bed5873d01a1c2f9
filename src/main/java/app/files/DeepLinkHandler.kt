/*
 * Turns an incoming link URI into deep-link data: the miberio-dc scheme builds DeepLinkData from
 * the whole URI, and any other scheme builds InternalLinkData from its path and the root id.
 */
package app.files

import android.content.Context
import android.net.Uri
import no.miberio.meltator.model.DeepLinkData
import no.miberio.meltator.model.IDeepLinkData
import no.miberio.meltator.model.InternalLinkData

class DeepLinkHandler(context: Context) {
    var deepLinkData: IDeepLinkData

    init {
        this.deepLinkData = DeepLinkData()
    }

    fun handleLink(uri: Uri?, docRootId: String?) {
        // A null URI keeps the previous data, and so does a URI without a path.
        if (uri == null) return
        deepLinkData = if (uri.scheme == "miberio-dc") {
            DeepLinkData(uri)
        } else {
            InternalLinkData(uri.path ?: return, docRootId ?: "")
        }
    }
}
