package no.miberio.meltator.model

import app.graphql.type.ProjectStatus
import java.util.UUID

/**
 * The type defaults to Project, so callers normally omit it; meltaTorRootId may be null.
 */
data class Project(
    val id: Int,
    override val hashId: String,
    val number: String,
    val status: ProjectStatus,
    override val meltaTorRootId: UUID?,
    override val name: String,
    override val type: MeltaTorOverviewItemType = MeltaTorOverviewItemType.Project
) : MeltaTorOverviewItem()
