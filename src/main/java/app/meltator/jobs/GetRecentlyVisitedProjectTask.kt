package app.meltator.jobs

import app.graphql.RootIdMessage
import kotlinx.coroutines.flow.FlowCollector
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class GetRecentlyVisitedProjectTask(
    private val viewModel: MeltaTorOverviewViewModel
) {
    /**
     * Suspends for as long as the store's flow keeps emitting, so it occupies the calling
     * coroutine until completion or cancellation.
     */
    suspend fun run(collector: FlowCollector<List<RootIdMessage>?>) {
        // Each stored list is pushed to the view model before it is passed on.
        viewModel.recentlyVisitedStore.recentlyVisitedProjects.collect {
            viewModel.projectsFlow.value = it
            collector.emit(it)
        }
    }
}
