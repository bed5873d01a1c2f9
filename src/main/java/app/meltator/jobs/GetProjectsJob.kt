/*
 * Fetches projects from the repository and stores the result directly in projectResult, without a
 * Loading state.
 */
package app.meltator.jobs

import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class GetProjectsJob(
    private val viewModel: MeltaTorOverviewViewModel
) {

    suspend fun execute() {

        viewModel.projectResult.value = viewModel.repository.getProjects()

    }
}
