/*
 * Passes the stored file id, name and context to the view model repository's openUrl on each run.
 */
package app.meltator.jobs

import android.content.Context
import no.miberio.meltator.viewmodel.MeltaTorViewModel

class DownloadFileTask(
    private val viewModel: MeltaTorViewModel,
    private val fileId: String,
    private val fileName: String,
    private val context: Context
) {
    fun run() {
        viewModel.repository.openUrl(fileId, fileName, context)
    }
}
