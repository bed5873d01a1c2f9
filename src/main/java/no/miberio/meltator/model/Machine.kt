package no.miberio.meltator.model

import java.util.UUID

/**
 * meltaTorRootId is nullable, so a machine may have no document center root.
 */
data class Machine(
    override val hashId: String,
    override val meltaTorRootId: UUID?,
    override val name: String,
    override val type: MeltaTorOverviewItemType = MeltaTorOverviewItemType.Machine
) :
    MeltaTorOverviewItem()
