package app.meltator.jobs

import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.j

class GetProjectsJob(
    private val viewModel: MeltaTorOverviewViewModel
) {

    suspend fun execute() {

        // Unlike the create jobs, no Loading value is passed first.
        viewModel.projectResult.j(viewModel.repository.getProjects())

    }
}
