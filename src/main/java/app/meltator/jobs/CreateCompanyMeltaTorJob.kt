/*
 * Shows Loading in the overview's rootResult, then overwrites it with the repository's
 * createCompanyMeltaTor result.
 */
package app.meltator.jobs

import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class CreateCompanyMeltaTorJob(
    private val viewModel: MeltaTorOverviewViewModel
) {

    suspend fun execute() {

        viewModel.rootResult.value = GraphQLResult.Loading
        viewModel.rootResult.value = viewModel.repository.createCompanyMeltaTor()

    }
}
