package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel
import no.miberio.meltator.viewmodel.j

class CheckNodeDeleteStatusJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val node: MeltaTorNode
) {

    suspend fun execute() {

        // Loading is passed before the repository call is awaited, so the sheet can show progress
        // while the delete check runs.
        viewModel.deleteStatusResult.j(GraphQLResult.Loading)
        viewModel.deleteStatusResult.j(viewModel.repository.isDeletable(node))

    }
}
