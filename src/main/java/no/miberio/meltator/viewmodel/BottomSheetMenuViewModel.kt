/*
 * Holds the results of the bottom-sheet file actions as LiveData. Each result has a public
 * MutableLiveData for writers and a read-only LiveData alias of the same object for observers.
 * Every action returns a Job launched in viewModelScope, so it is cancelled when the view model is
 * cleared. createFile writes its own result, while the other actions hand this view model to a job
 * object that can reach the repository and the public mutable fields. selectedFile is shared
 * state, set both when a document is picked and when a file is created.
 */
package no.miberio.meltator.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.CompleteUploadResult
import no.miberio.meltator.model.CreateFileResult
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.NodeDeleteStatusResult
import no.miberio.meltator.networking.DataSourceException
import no.miberio.meltator.networking.GraphQLResult
import app.meltator.remote.MeltaTorRepository
import app.upload.UploadableFile as AuthSession
import app.meltator.jobs.CheckNodeDeleteStatusJob
import app.meltator.jobs.CompleteUploadJob
import app.meltator.jobs.CreateFolderJob
import app.meltator.jobs.DeleteNodeJob
import app.meltator.jobs.RenameNodeJob
import app.meltator.jobs.UploadFileJob
import java.util.UUID

class BottomSheetMenuViewModel(val repository: MeltaTorRepository) :
    ViewModel() {
    // Variables
    val folderResult = MutableLiveData<GraphQLResult<Folder>>()
    /**
     * Same object as folderResult, typed read-only, so values written to folderResult appear here.
     */
    val folderLive: LiveData<GraphQLResult<Folder>> = folderResult

    val nodeResult = MutableLiveData<GraphQLResult<MeltaTorNode>>()

    val nodeLive: LiveData<GraphQLResult<MeltaTorNode>> = nodeResult

    val createFileResult = MutableLiveData<GraphQLResult<CreateFileResult>>()
    val createFileLive: LiveData<GraphQLResult<CreateFileResult>> = createFileResult

    val loadingState = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loadingState

    /**
     * Typed nullable, unlike the other results, so null can be posted here.
     */
    val completeUploadResult = MutableLiveData<GraphQLResult<CompleteUploadResult>?>()
    val completeUploadLive: LiveData<GraphQLResult<CompleteUploadResult>?> = completeUploadResult

    val selectedFile = MutableLiveData<AuthSession>()
    val selectedFileLive: LiveData<AuthSession> = selectedFile

    val deleteStatusResult = MutableLiveData<GraphQLResult<NodeDeleteStatusResult>>()
    val deleteStatusLive: LiveData<GraphQLResult<NodeDeleteStatusResult>> = deleteStatusResult

    val deleteResult = MutableLiveData<GraphQLResult<Boolean>>()
    val deleteResultLive: LiveData<GraphQLResult<Boolean>> = deleteResult

    fun createFile(file: AuthSession, folderId: UUID) =
        viewModelScope.launch {
            // Loading is posted before the suspending repository call, so observers can show
            // progress while it runs.
            createFileResult.value = GraphQLResult.Loading
            // Recorded before the name check, so even a rejected file stays selected.
            selectedFile.value = file

            // Verify file name
            if (file.fileName != null && !file.fileName!!.isBlank()) {
                val name = file.fileName!!

                createFileResult.value =
                    repository.createFile(
                        name,
                        folderId
                    )

                // Leaves the coroutine so the repository's answer is not overwritten by the error.
                return@launch
            }

            // Reached only for a missing or blank name. It posts an Unexpected error carrying a
            // generic message resource, replacing Loading.
            createFileResult.value =
                GraphQLResult.Error(
                    DataSourceException.Unexpected(R.string.network_graphql_errors_something_went_wrong)
                )
        }

    /** The picked document becomes the selected upload source. */
    fun getValidFile(context: Context, uri: Uri) {
        selectedFile.value = AuthSession.UriImpl(context, uri)
    }

    /**
     * The job receives the whole view model, not just the repository, so it can reach the public
     * result fields. Its execute runs inside the launched coroutine.
     */
    fun createFolder(parentId: UUID, name: String) = viewModelScope.launch { CreateFolderJob(this@BottomSheetMenuViewModel, parentId, name).execute() }

    fun renameNode(node: MeltaTorNode, name: String) = viewModelScope.launch { RenameNodeJob(this@BottomSheetMenuViewModel, node, name).execute() }

    fun checkDeleteStatus(node: MeltaTorNode) = viewModelScope.launch { CheckNodeDeleteStatusJob(this@BottomSheetMenuViewModel, node).execute() }

    fun deleteNode(node: MeltaTorNode) = viewModelScope.launch { DeleteNodeJob(this@BottomSheetMenuViewModel, node).execute() }

    /** PUTs the bytes to the upload URL that createFile answered; loadingState then tells whether it arrived. */
    fun uploadFile(uploadUrl: String, bytes: ByteArray) = viewModelScope.launch { UploadFileJob(this@BottomSheetMenuViewModel, uploadUrl, bytes).execute() }

    fun completeUpload(requestId: UUID, fileId: UUID) = viewModelScope.launch { CompleteUploadJob(this@BottomSheetMenuViewModel, requestId, fileId).execute() }
}
