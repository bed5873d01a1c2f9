/*
 * Sets rootResult to Loading, then to the repository's createMeltaTor result for the given
 * overview item.
 */
package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class CreateMeltaTorJob(
    private val viewModel: MeltaTorOverviewViewModel,
    private val item: MeltaTorOverviewItem
) {

    suspend fun execute() {

        // The same rootResult is shared with the company creation job.
        viewModel.rootResult.value = GraphQLResult.Loading
        viewModel.rootResult.value = viewModel.repository.createMeltaTor(item)

    }
}
