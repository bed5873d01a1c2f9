package app.meltator.jobs

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel

class UploadFileJob(
    private val viewModel: BottomSheetMenuViewModel,
    private val fileName: String,
    private val data: ByteArray
) {

    suspend fun execute() {

        // Nothing is uploaded when no file is selected or its MIME type is null; progress goes to
        // loadingState.
        viewModel.selectedFile.value?.mimeType?.let {
            viewModel.repository.uploadFile(
                it.toMediaTypeOrNull(),
                fileName,
                data,
                viewModel.loadingState
            )
        }
    }
}
