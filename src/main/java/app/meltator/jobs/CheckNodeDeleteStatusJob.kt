/*
 * Sets the view model's deleteStatusResult to Loading, then replaces it with the result of the
 * repository's isDeletable check for the given node.
 */
package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel

class CheckNodeDeleteStatusJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val node: MeltaTorNode
) {

    suspend fun execute() {

        // Loading holds while the suspending repository call below runs.
        viewModel.deleteStatusResult.value = GraphQLResult.Loading
        viewModel.deleteStatusResult.value = viewModel.repository.isDeletable(node)

    }
}
