/*
 * Empties the project and machine item lists (empty, not null) and sets companyCenter to null.
 */
package app.meltator.jobs

import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class ResetOverviewEntriesTask(private val viewModel: MeltaTorOverviewViewModel) {
    fun run() {
        viewModel.projectItemsLive.value = emptyList()
        viewModel.machineItemsLive.value = emptyList()
        viewModel.companyCenter = null
    }
}
