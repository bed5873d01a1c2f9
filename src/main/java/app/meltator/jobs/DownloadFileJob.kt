package app.meltator.jobs

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File
import no.miberio.meltator.viewmodel.FilePreviewViewModel

/**
 * Downloads a file the app can't preview (progress goes to the view model's fileLiveData, which the
 * folder screen shows in its percentage dialog) and hands it to the device to open. The context is
 * the previewer's, the activity the file is tapped in.
 */
class DownloadFileJob(
    private val viewModel: FilePreviewViewModel,
    private val url: String,
    private val fileName: String,
    private val context: Context
) {
    fun run() {
        viewModel.repository.openFile(url, ::open, viewModel.fileLiveData, context as FragmentActivity)
    }

    /** Gives the download its own name (the device picks the app by it) and offers it through the file provider. */
    private fun open(download: File, activity: FragmentActivity) {
        val file = File(download.parentFile, fileName)
        download.renameTo(file)
        val uri = FileProvider.getUriForFile(activity, "no.miberio.meltator.fileProvider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, activity.contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, fileName))
    }
}
