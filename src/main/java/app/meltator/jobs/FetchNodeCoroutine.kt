package app.meltator.jobs

import java.util.UUID
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.FilePreviewViewModel

/** Fetches a node by id (a file deep link) into the preview view model's result. */
class FetchNodeCoroutine(
    private val viewModel: FilePreviewViewModel,
    private val nodeId: UUID
) {
    suspend fun execute() {
        viewModel.result.value = GraphQLResult.Loading
        viewModel.result.value = viewModel.repository.fetchNodeById(nodeId)
    }
}
