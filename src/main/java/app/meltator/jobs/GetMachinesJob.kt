package app.meltator.jobs

import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.j

class GetMachinesJob(
    private val viewModel: MeltaTorOverviewViewModel
) {

    suspend fun execute() {

        // No Loading state is passed here, only the finished result.
        viewModel.machineResult.j(viewModel.repository.getMachines())

    }
}
