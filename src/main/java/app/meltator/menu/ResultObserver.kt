/*
 * Turns the values posted by the sheet's LiveData into progress, snackbars, dialogs and further
 * view-model calls, with kind choosing the branch. Loading states show one progress dialog kept in
 * DialogState, which the fragment's showSuccess and showError close again. Uploads pass through
 * three branches: a created-file success (kind 2) reads the picked file and calls uploadFile, a
 * true loading flag (kind 3) calls completeUpload with the ids of that created file, and a
 * completion success (kind 4) refreshes the folder and closes the sheet. Deletion first checks
 * rights (kind 5) and asks for confirmation, and any other kind handles the delete result.
 */
package app.meltator.menu

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.progress.DialogState
import app.settings.SnackbarUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import no.miberio.meltator.R
import no.miberio.meltator.model.CreateFileResult
import no.miberio.meltator.model.MeltaTorNodeType
import no.miberio.meltator.model.NodeDeleteStatusResult
import no.miberio.meltator.networking.GraphQLResult

/**
 * Each instance handles one kind; a value that matches no branch, including null, leaves the
 * screen unchanged.
 */
class ResultObserver (private val fragment: BottomSheetMenuFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        // Kind 0: on success the current folder's id is passed back to setFolderId before the
        // message, and with no current folder only the message is shown.
        if (kind == 0) {
            val addEntityResult = result as GraphQLResult<*>?
            if (addEntityResult is GraphQLResult.Loading) {
                showProgressDialog()
            } else if (addEntityResult is GraphQLResult.Success) {
                val folder = fragment.meltaTorViewModel.folderLive.value
                folder?.let { fragment.meltaTorViewModel.setFolderId(it.id) }
                val message = fragment.getString(R.string.view_folder_toast_add_success)
                fragment.showSuccess(message)
            } else if (addEntityResult is GraphQLResult.Error) {
                val message = fragment.getString(R.string.view_folder_toast_add_error)
                fragment.showError(message)
            }
        } else if (kind == 1) {
            // Kind 1 works like kind 0 but uses the rename messages.
            val staleUseCaseFolderResult = result as GraphQLResult<*>?
            if (staleUseCaseFolderResult is GraphQLResult.Loading) {
                showProgressDialog()
            } else if (staleUseCaseFolderResult is GraphQLResult.Success) {
                val folder = fragment.meltaTorViewModel.folderLive.value
                folder?.let { fragment.meltaTorViewModel.setFolderId(it.id) }
                val message = fragment.getString(R.string.view_rename_toast_rename_success)
                fragment.showSuccess(message)
            } else if (staleUseCaseFolderResult is GraphQLResult.Error) {
                val message = fragment.getString(R.string.view_rename_toast_rename_error)
                fragment.showError(message)
            }
        } else if (kind == 2) {
            val createFileResult = result as GraphQLResult<CreateFileResult?>?
            if (createFileResult is GraphQLResult.Success) {
                // The bytes come from the file picked in bottomSheetViewModel; if that file or its
                // URI is null, this success shows nothing.
                val selectedFile = fragment.bottomSheetViewModel.selectedFileLive.value
                selectedFile?.uri?.let {
                    try {
                        val ins = fragment.requireActivity().contentResolver.openInputStream(it)
                        if (ins != null && createFileResult.data != null) {
                            val bytesAvailable = ins.available()
                            // bufferSize only sets the starting capacity of the output stream:
                            // available() of 20000 gives 20000, of 0 gives 8192; the loop still
                            // copies in 8192-byte chunks until read returns -1.
                            val bufferSize = Math.max(8192, bytesAvailable)
                            val buffer = ByteArray(8192)
                            val baos = ByteArrayOutputStream(bufferSize)
                            var len = ins.read(buffer)
                            while (len >= 0) {
                                baos.write(buffer, 0, len)
                                len = ins.read(buffer)
                            }
                            val bytes = baos.toByteArray()
                            // data was checked for null above, so the !! holds; the whole file
                            // sits in memory before uploadFile is called.
                            fragment.bottomSheetViewModel.uploadFile(createFileResult.data!!.uploadUrl, bytes)
                        } else {
                            val message = fragment.getString(R.string.view_upload_file_upload_error)
                            fragment.showError(message)
                        }
                    } catch (e: FileNotFoundException) {
                        val message = fragment.getString(R.string.view_upload_file_upload_error)
                        fragment.showError(message)
                    }
                }
            } else if (createFileResult is GraphQLResult.Error) {
                val message = fragment.getString(R.string.view_upload_file_upload_error)
                fragment.showError(message)
            } else if (createFileResult is GraphQLResult.Loading) {
                showProgressDialog()
            }
        } else if (kind == 3) {
            // Kind 3: true starts completeUpload with the created file's ids, false reports an
            // upload error, and null does nothing.
            val loadingResult = result as Boolean?
            if (loadingResult == true) {
                // The cast is unchecked, so this branch expects createFileResult to hold a Success
                // whenever true arrives.
                val response = fragment.bottomSheetViewModel.createFileResult.value as GraphQLResult.Success<CreateFileResult?>
                response.data?.let {
                    val fileId = it.fileId
                    val id = it.id
                    // Both ids are tested by their string form, so completeUpload runs only when
                    // neither prints as blank.
                    if (!fileId.toString().isBlank() && !id.toString().isBlank()) {
                        fragment.bottomSheetViewModel.completeUpload(id, fileId)
                    }
                }
            } else if (loadingResult == false) {
                val message = fragment.getString(R.string.view_upload_file_upload_error)
                fragment.showError(message)
            }
        } else if (kind == 4) {
            val completeUploadResult = result as GraphQLResult<*>?
            if (completeUploadResult is GraphQLResult.Success) {
                fragment.meltaTorViewModel.refreshFolder()
                SnackbarUtils.presenter.showSuccess(fragment.requireActivity(), fragment.getString(R.string.view_upload_file_upload_successful))
                fragment.dismiss()
            } else if (completeUploadResult is GraphQLResult.Error) {
                val message = fragment.getString(R.string.view_upload_file_upload_error)
                fragment.showError(message)
            } else if (completeUploadResult is GraphQLResult.Loading) {
                showProgressDialog()
            }
        } else if (kind == 5) {
            // Kind 5: an Error gives the missing-permission message, the same text as a Success
            // that denies access.
            val verifyDeleteResult = result as GraphQLResult<NodeDeleteStatusResult?>?
            if (verifyDeleteResult is GraphQLResult.Loading) {
                showProgressDialog()
            } else if (verifyDeleteResult is GraphQLResult.Error) {
                val message =
                        if (fragment.node.type == MeltaTorNodeType.Folder) {
                            fragment.getString(R.string.view_node_delete_folder_alert_missing_permission)
                        } else {
                            fragment.getString(R.string.view_node_delete_file_alert_missing_permission)
                        }
                fragment.showError(message)
            } else if (verifyDeleteResult is GraphQLResult.Success) {
                // The progress dialog is closed before the confirmation dialog opens, so only the
                // confirmation is on screen.
                DialogState.dialog?.dismiss()
                val data = verifyDeleteResult.data
                if (data != null && data.accessToDelete) {
                    val filesToDelete = data.filesToDelete
                    val title =
                            if (fragment.node.type == MeltaTorNodeType.Folder) {
                                fragment.getString(R.string.view_node_delete_folder_title)
                            } else {
                                fragment.getString(R.string.view_node_delete_file_title)
                            }
                    val message =
                            if (fragment.node.type == MeltaTorNodeType.Folder) {
                                // The folder message is formatted with filesToDelete, so a count
                                // of 3 fills the string's placeholder with 3.
                                fragment.resources.getString(R.string.view_node_delete_folder_message, filesToDelete)
                            } else {
                                fragment.getString(R.string.view_node_delete_file_message)
                            }
                    // The buttons and the dismiss listener get their own kind numbers; the sheet
                    // stays open while this dialog is shown.
                    MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(title)
                            .setMessage(message)
                            .setNegativeButton(
                                    fragment.getString(R.string.common_cancel),
                                    DialogClickListener(fragment, 4)
                            ).setPositiveButton(
                                    fragment.getString(R.string.common_delete),
                                    DialogClickListener(fragment, 5)
                            ).setOnDismissListener(
                                    DismissListener(fragment, 4)
                            ).show()
                } else {
                    val message =
                            if (fragment.node.type == MeltaTorNodeType.Folder) {
                                fragment.getString(R.string.view_node_delete_folder_alert_missing_permission)
                            } else {
                                fragment.getString(R.string.view_node_delete_file_alert_missing_permission)
                            }
                    // With no data or no access, the sheet closes and the error goes to the
                    // activity's snackbar.
                    fragment.dismiss()
                    SnackbarUtils.presenter.showError(fragment.requireActivity(), message)
                }
            }
        } else {
            // Any kind other than 0 to 5 lands here and treats the value as the delete result;
            // success reloads the current folder id as kind 0 does.
            val deleteResult = result as GraphQLResult<*>?
            if (deleteResult is GraphQLResult.Loading) {
                showProgressDialog()
            } else if (deleteResult is GraphQLResult.Success) {
                val message =
                        if (fragment.node.type == MeltaTorNodeType.Folder) {
                            fragment.getString(R.string.view_node_delete_folder_alert_success)
                        } else {
                            fragment.getString(R.string.view_node_delete_file_alert_success)
                        }
                val folder = fragment.meltaTorViewModel.folderLive.value
                folder?.let { fragment.meltaTorViewModel.setFolderId(it.id) }
                fragment.showSuccess(message)
            } else if (deleteResult is GraphQLResult.Error) {
                val message =
                        if (fragment.node.type == MeltaTorNodeType.Folder) {
                            fragment.getString(R.string.view_node_delete_folder_alert_failure)
                        } else {
                            fragment.getString(R.string.view_node_delete_file_alert_failure)
                        }
                fragment.showError(message)
            }
        }
    }

    // Shows the shared progress dialog, creating it on first use
    private fun showProgressDialog() {
        val context = fragment.requireContext()
        // show() returns Unit, so the run block executes only when no dialog is stored; later
        // calls reuse the stored dialog, which keeps the context of the fragment that first built
        // it.
        DialogState.dialog?.show() ?: run {
            // Not cancelable, so back presses and outside taps do not close it; it shows the
            // progress layout on a transparent background.
            DialogState.dialog = MaterialAlertDialogBuilder(context)
                    .setBackground(ContextCompat.getDrawable(context, android.R.color.transparent))
                    .setCancelable(false)
                    .setView(R.layout.progress_layout)
                    .show()
        }
    }

}
