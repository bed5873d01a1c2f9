/*
 * Publishes Loading to folderResult, then the repository's result of creating a folder with this
 * name under parentId.
 */
package app.meltator.jobs

import java.util.UUID

import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel

class CreateFolderJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val parentId: UUID,
    private val name: String
) {

    suspend fun execute() {

        // Loading covers the time the suspending createFolder call is running.
        viewModel.folderResult.value = GraphQLResult.Loading
        viewModel.folderResult.value = viewModel.repository.createFolder(parentId, name)

    }
}
