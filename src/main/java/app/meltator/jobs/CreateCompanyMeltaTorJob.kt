package app.meltator.jobs

import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.j

class CreateCompanyMeltaTorJob(
    private val viewModel: MeltaTorOverviewViewModel
) {

    suspend fun execute() {

        // Loading comes first; the created root result then replaces it in rootResult.
        viewModel.rootResult.j(GraphQLResult.Loading)
        viewModel.rootResult.j(viewModel.repository.createCompanyMeltaTor())

    }
}
