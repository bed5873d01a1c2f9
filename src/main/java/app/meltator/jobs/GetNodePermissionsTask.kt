/*
 * Fetches the node through the repository and writes the result to nodeResult; no Loading state
 * precedes it.
 */
package app.meltator.jobs

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.viewmodel.MeltaTorViewModel

class GetNodePermissionsTask(
    private val viewModel: MeltaTorViewModel,
    private val node: MeltaTorNode
) {
    suspend fun run() {
        viewModel.nodeResult.value = viewModel.repository.fetchNode(node)
    }
}
