/*
 * Routes requests to view handbooks and files. Handbooks open in the external no.miberio app
 * through a dc-miberio intent sent via a caller-supplied launcher, and each failure becomes an
 * error snackbar. Files are dispatched on their extension: PDFs go to openPdf, images go to an
 * in-app viewer fragment, and anything else goes to downloadFile. The PDF path and the
 * octet-stream image path first show a non-cancelable progress dialog kept in the shared
 * DialogState.dialog, which is built once and reshown on later calls, and then start work on
 * Dispatchers.IO. onHandbookResult turns a failed ActivityResult into a snackbar.
 */
package app.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import app.progress.DialogState
import app.settings.SnackbarUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.sentry.Sentry
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.File
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.model.previewableImageExtensions
import no.miberio.meltator.view.ImageViewerFragment
import no.miberio.meltator.viewmodel.FilePreviewViewModel

class FilePreviewer(val context: Context) {
    /**
     * Shows the error only when the result is cancelled and its extras carry "failed" equal to
     * true. A plain cancel, or one with no extras, stays silent, because the safe calls give null
     * and null == true is false.
     */
    fun onHandbookResult(activity: Activity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED && result.data?.extras?.get("failed") == true) {
            val message = activity.getString(R.string.view_handbook_failed_to_load_handbook)
            SnackbarUtils.showError(activity, message)
        }
    }

    fun openHandbook(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>, handbook: Handbook) {
        // getPackageInfo throws NameNotFoundException when no package has this name, so absence
        // maps to false and leads to the download prompt below.
        val miberioInstalled = try {
            activity.packageManager.getPackageInfo("no.miberio", 0)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }

        if (miberioInstalled) {
            // An installed app that cannot handle the dc-miberio scheme makes launch throw, which
            // is reported as needing an update rather than a download.
            try {
                launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("dc-miberio://handbook")).apply {
                    // The handbook id travels as a String extra under "id", not as its original
                    // type.
                    putExtra("id", handbook.id.toString())
                })
            } catch (exception: Exception) {
                val message = activity.getString(R.string.view_handbook_update_miberio)
                SnackbarUtils.showError(activity, message)
            }
        } else {
            val message = activity.getString(R.string.view_handbook_download_miberio)
            SnackbarUtils.showError(activity, message)
        }
    }

    /**
     * The fragment reads its source from the "url" argument. Callers pass either a remote revision
     * link or a local downloaded file path.
     */
    fun showImageViewer(url: String, activity: FragmentActivity) {
        val imageViewerFragment = ImageViewerFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
            }
        }

        // The viewer is added on top of android.R.id.content rather than replacing it. Because the
        // transaction is on the back stack, Back removes the viewer and leaves the screen beneath
        // intact.
        activity.supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(android.R.id.content, imageViewerFragment)
            addToBackStack("imageViewerFragment")
        }
    }

    fun previewFile(file: File, activity: FragmentActivity, viewModel: FilePreviewViewModel, permissionHelper: PermissionHelper, onFailure: () -> Unit) {
        // A file with no revision returns at once, with no dialog, no permission prompt and no
        // onFailure call.
        val revision = file.revision ?: return

        // Matching includes the leading dot, so an extension of ".pdf" hits the first branch while
        // "pdf" would fall through to the generic download.
        when (file.extension) {
            ".pdf" -> {
                // Only one progress dialog exists at a time. The first call builds it with a
                // transparent background and non-cancelable behaviour, and later calls just show
                // it again.
                if (DialogState.dialog == null) {
                    DialogState.dialog = MaterialAlertDialogBuilder(context).apply {
                        setCancelable(false)
                        setView(R.layout.progress_layout)
                        setBackground(ContextCompat.getDrawable(this@FilePreviewer.context, android.R.color.transparent))
                    }.show()
                } else {
                    DialogState.dialog?.show()
                }

                try {
                    CoroutineScope(Dispatchers.IO).launch {
                        // openPdf runs off the main thread and receives this previewer and the
                        // activity.
                        openPdf(viewModel, revision, this@FilePreviewer, activity)
                    }
                } catch (exception: IOException) {
                    Sentry.captureException(exception)
                    DialogState.dialog?.dismiss()
                    onFailure()
                }
            }
            in previewableImageExtensions -> {
                // Images whose revision type is application/octet-stream are downloaded first and
                // opened from the local file path. Any other type is handed to the viewer directly
                // as the remote link.
                if (revision.type.equals("application/octet-stream")) {
                    if (DialogState.dialog == null) {
                        DialogState.dialog = MaterialAlertDialogBuilder(context).apply {
                            setCancelable(false)
                            setView(R.layout.progress_layout)
                            setBackground(ContextCompat.getDrawable(this@FilePreviewer.context, android.R.color.transparent))
                        }.show()
                    } else {
                        DialogState.dialog?.show()
                    }

                    try {
                        CoroutineScope(Dispatchers.IO).launch {
                            // Once the download finishes, the callback opens the viewer with the
                            // downloaded file's path and the activity it is given.
                            viewModel.downloadFileForPreview(
                                    revision.link,
                                    { downloadedFile, fragmentActivity -> showImageViewer(downloadedFile.path, fragmentActivity) },
                                    activity
                            )
                        }
                    } catch (exception: IOException) {
                        Sentry.captureException(exception)
                        DialogState.dialog?.dismiss()
                        onFailure()
                    }
                } else {
                    showImageViewer(revision.link, activity)
                }
            }
            else -> {
                // Without storage permission this call only requests it and returns. The download
                // does not resume by itself, so the user has to trigger the preview again.
                if (permissionHelper.hasStoragePermission()) {
                    try {
                        CoroutineScope(Dispatchers.IO).launch {
                            downloadFile(file, viewModel, this@FilePreviewer)
                        }
                    } catch (exception: IOException) {
                        Sentry.captureException(exception)
                        DialogState.dialog?.dismiss()
                        onFailure()
                    }
                } else {
                    permissionHelper.requestStoragePermissions(activity)
                }
            }
        }
    }
}
