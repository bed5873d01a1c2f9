/*
 * Marks the result Loading, points the meltaTor, current-folder and recent-folder ids at one root,
 * then fetches it.
 */
package app.meltator.jobs

import java.util.UUID
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorViewModel

class FetchRootTask(
    private val viewModel: MeltaTorViewModel,
    private val rootId: UUID
) {
    suspend fun run() {
        viewModel.meltaTorResult.value = GraphQLResult.Loading
        viewModel.meltaTorIdLive.value = rootId
        viewModel.currentFolderIdLive.value = rootId
        viewModel.recentFolderId.value = rootId
        // Loading stays in meltaTorResult until this suspending fetch returns and overwrites it.
        viewModel.meltaTorResult.value = viewModel.repository.getMeltaTor(rootId, rootId)
    }
}
