/*
 * Base for overview entries carrying a name, type, hash id and an optional root UUID.
 */
package no.miberio.meltator.model

import java.util.UUID

sealed class MeltaTorOverviewItem {
    abstract val name: String
    abstract val type: MeltaTorOverviewItemType
    abstract val hashId: String
    abstract val meltaTorRootId: UUID?
}
