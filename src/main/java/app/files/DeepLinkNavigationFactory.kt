/*
 * Maps deep-link data to a navigation object that always starts at the documents destination. The
 * link context picks a destination, the destination picks either the meltaTor or the overview id,
 * and a shared bundle carries the root id, name, folder id and a MeltaTorType derived from the
 * context. Machine links fall back to the overview with no arguments when MeltaTor is disabled,
 * and File links get their own small bundle.
 */
package app.files

import android.os.Bundle
import no.miberio.meltator.R
import no.miberio.meltator.model.DeepLinkContext
import no.miberio.meltator.model.DeepLinkDestination
import no.miberio.meltator.model.DeepLinkNavigationObject
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.model.IDeepLinkData
import no.miberio.meltator.model.InternalLinkData
import androidx.core.os.bundleOf

class DeepLinkNavigationFactory {
    fun createNavigationObject(
        isMeltaTorEnabled: Boolean,
        deepLinkData: IDeepLinkData
    ): DeepLinkNavigationObject {
        var nodeId: String? = null
        // Only internal links outside the File context carry a folder id; every other link leaves
        // folderId null.
        if (deepLinkData is InternalLinkData) {
            if (deepLinkData.deepLinkContext !== DeepLinkContext.File) {
                nodeId = deepLinkData.nodeId
            }
        }
        val args = bundleOf(
            Pair("meltaTorRootId", deepLinkData.rootId),
            Pair("name", deepLinkData.name),
            Pair("folderId", nodeId),
            Pair(
                "type",
                when (deepLinkData.deepLinkContext) {
                    DeepLinkContext.Project -> MeltaTorType.Project
                    DeepLinkContext.Machine -> MeltaTorType.Machine
                    DeepLinkContext.Company -> MeltaTorType.Company
                    DeepLinkContext.File -> MeltaTorType.Unknown
                    DeepLinkContext.None -> MeltaTorType.Unknown
                }
            ),
            Pair("isCompanyDeepLink", deepLinkData.deepLinkContext === DeepLinkContext.Company),
            Pair("isDeepLink", true),
        )
        // Overview links and disabled Machine links pass a null bundle, so the shared arguments
        // are dropped for them.
        val (destination, bundle) = when (deepLinkData.deepLinkContext) {
            DeepLinkContext.Project -> Pair(DeepLinkDestination.Project, args)
            DeepLinkContext.Machine -> if (isMeltaTorEnabled) {
                Pair(
                    DeepLinkDestination.Machine,
                    args
                )
            } else {
                Pair(DeepLinkDestination.Overview, null)
            }
            DeepLinkContext.Company -> Pair(DeepLinkDestination.Company, args)
            DeepLinkContext.File -> Pair(
                DeepLinkDestination.File,
                bundleOf(
                    Pair("isFileDeepLink", true),
                    Pair("nodeId", (deepLinkData as InternalLinkData).rootId),
                )
            )
            DeepLinkContext.None -> Pair(DeepLinkDestination.Overview, null)
        }
        // Project and Machine open the meltaTor destination, while Overview, File and Company all
        // open the overview.
        val overviewDestinationId = when (destination) {
            DeepLinkDestination.Project -> R.id.meltaTor
            DeepLinkDestination.Machine -> R.id.meltaTor
            DeepLinkDestination.Overview -> R.id.overview
            DeepLinkDestination.File -> R.id.overview
            DeepLinkDestination.Company -> R.id.overview
        }
        return DeepLinkNavigationObject(
            R.id.documents,
            overviewDestinationId,
            bundle,
        )
    }
}
