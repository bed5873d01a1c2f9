package app.meltator.jobs

import java.util.UUID

import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel
import no.miberio.meltator.viewmodel.j

class CompleteUploadJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val nodeId: UUID,
    private val parentId: UUID
) {

    suspend fun execute() {

        // Loading goes first; the completion result replaces it only after the repository call
        // returns.
        viewModel.completeUploadResult.j(GraphQLResult.Loading)
        viewModel.completeUploadResult.j(viewModel.repository.completeUpload(nodeId, parentId))

    }
}
