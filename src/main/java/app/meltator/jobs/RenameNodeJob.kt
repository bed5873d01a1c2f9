package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel
import no.miberio.meltator.viewmodel.j

class RenameNodeJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val node: MeltaTorNode,
    private val name: String
) {

    suspend fun execute() {

        // Loading is sent first; the rename outcome follows once the repository call has returned.
        viewModel.nodeResult.j(GraphQLResult.Loading)
        viewModel.nodeResult.j(viewModel.repository.renameNode(node, name))

    }
}
