/*
 * Fetches machines from the repository and stores the result directly in machineResult, without a
 * Loading state.
 */
package app.meltator.jobs

import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class GetMachinesJob(
    private val viewModel: MeltaTorOverviewViewModel
) {

    suspend fun execute() {

        viewModel.machineResult.value = viewModel.repository.getMachines()

    }
}
