/*
 * Collects the recently visited machines from the view model's store and mirrors each emitted
 * list, which may be null, into machinesFlow before passing it on to the given collector.
 */
package app.meltator.jobs

import app.graphql.RootIdMessage as Machine
import kotlinx.coroutines.flow.FlowCollector
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class GetRecentlyVisitedMachinesJob(
    private val viewModel: MeltaTorOverviewViewModel,
    private val collector: FlowCollector<List<Machine>?>
) {

    suspend fun execute() {

        // collect suspends, so execute only returns once this flow completes or the coroutine is
        // cancelled.
        viewModel.recentlyVisitedStore.recentlyVisitedMachines.collect(object : FlowCollector<List<Machine>?> {

            override suspend fun emit(value: List<Machine>?) {
                viewModel.machinesFlow.value = value
                collector.emit(value)
            }
        })
    }
}
