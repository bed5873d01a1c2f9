/*
 * Marks completeUploadResult as Loading, then stores what repository.completeUpload returns for
 * the given request and file identifiers.
 */
package app.meltator.jobs

import java.util.UUID

import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel

class CompleteUploadJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val requestId: UUID,
    private val fileId: UUID
) {

    suspend fun execute() {

        // Loading stays in place until the suspending completeUpload call returns.
        viewModel.completeUploadResult.value = GraphQLResult.Loading
        viewModel.completeUploadResult.value = viewModel.repository.completeUpload(requestId, fileId)

    }
}
