package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel
import no.miberio.meltator.viewmodel.j

class DeleteNodeJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val node: MeltaTorNode
) {

    suspend fun execute() {

        // Loading precedes the repository call, so deleteResult moves from Loading to the outcome
        // in order.
        viewModel.deleteResult.j(GraphQLResult.Loading)
        viewModel.deleteResult.j(viewModel.repository.deleteNode(node))

    }
}
