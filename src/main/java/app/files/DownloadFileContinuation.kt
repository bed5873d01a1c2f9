/*
 * Starts a DownloadFileJob in the view model's coroutine scope for the file's revision link; a
 * file with no revision or no link starts nothing.
 */
package app.files

import app.meltator.jobs.DownloadFileJob
import no.miberio.meltator.model.File
import no.miberio.meltator.viewmodel.FilePreviewViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun downloadFile(
    fileModel: File,
    viewModel: FilePreviewViewModel,
    service: FilePreviewer
) {
    val downloadUrl: String? = fileModel.revision?.link
    if (downloadUrl != null) {
        val job = DownloadFileJob(
            viewModel,
            downloadUrl,
            fileModel.name,
            service.context,
        )
        viewModel.viewModelScope.launch { job.run() }
    }
}
