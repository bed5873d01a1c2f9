package app.meltator.jobs

import java.util.UUID

import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel
import no.miberio.meltator.viewmodel.j

class CreateFolderJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val parentId: UUID,
    private val name: String
) {

    suspend fun execute() {

        // Loading is set before the suspend call, and the created folder result then replaces it.
        viewModel.folderResult.j(GraphQLResult.Loading)
        viewModel.folderResult.j(viewModel.repository.createFolder(parentId, name))

    }
}
