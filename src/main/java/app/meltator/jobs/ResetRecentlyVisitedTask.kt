/*
 * Calls the store's clearRecentlyVisited, suspending until the store call returns.
 */
package app.meltator.jobs

import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class ResetRecentlyVisitedTask(private val viewModel: MeltaTorOverviewViewModel) {
    suspend fun run() {
        viewModel.recentlyVisitedStore.clearRecentlyVisited()
    }
}
