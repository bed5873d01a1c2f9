/*
 * Sets nodeResult to Loading, then to the repository's renameNode result for applying the new name
 * to the node.
 */
package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel

class RenameNodeJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val node: MeltaTorNode,
    private val name: String
) {

    suspend fun execute() {

        // Loading stays in place while the suspending renameNode call runs.
        viewModel.nodeResult.value = GraphQLResult.Loading
        viewModel.nodeResult.value = viewModel.repository.renameNode(node, name)

    }
}
