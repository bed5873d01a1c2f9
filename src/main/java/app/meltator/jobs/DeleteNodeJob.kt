/*
 * Marks deleteResult as Loading, then stores the repository's deleteNode result for the node
 * passed in.
 */
package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel

class DeleteNodeJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val node: MeltaTorNode
) {

    suspend fun execute() {

        // Loading remains visible while the suspending deleteNode call runs.
        viewModel.deleteResult.value = GraphQLResult.Loading
        viewModel.deleteResult.value = viewModel.repository.deleteNode(node)

    }
}
