package app.meltator.jobs

import android.content.Context
import no.miberio.meltator.viewmodel.FilePreviewViewModel

/** Hands a file's link to the system download for a preview that can't be shown in the app. */
class DownloadFileJob(
    private val viewModel: FilePreviewViewModel,
    private val url: String,
    private val fileName: String,
    private val context: Context
) {
    fun run() {
        viewModel.repository.openUrl(url, fileName, context)
    }
}
