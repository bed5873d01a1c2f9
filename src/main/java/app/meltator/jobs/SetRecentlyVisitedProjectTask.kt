/*
 * Adds one project message to the recently visited store; run suspends until that store call
 * returns.
 */
package app.meltator.jobs

import app.graphql.RootIdMessage
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class SetRecentlyVisitedProjectTask(
    private val viewModel: MeltaTorOverviewViewModel,
    private val project: RootIdMessage
) {
    suspend fun run() {
        viewModel.recentlyVisitedStore.addRecentlyVisitedProject(project)
    }
}
