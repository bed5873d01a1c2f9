/*
 * Declares the operations the app needs on a MeltaTor's folders and files: loading, creating,
 * renaming, deleting, uploading and opening them. The suspending methods return GraphQLResult, so
 * callers can tell success from failure. uploadFile, openFile and openUrl return nothing; the
 * first two report back through MutableLiveData or a callback instead. An upload runs in order:
 * createFile under a parent folder, then uploadFile of the bytes, then completeUpload with the ids
 * from createFile.
 */
package app.meltator.remote

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.files.DownloadStatus
import no.miberio.meltator.model.CompleteUploadResult
import no.miberio.meltator.model.CreateFileResult
import no.miberio.meltator.model.MeltaTor
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.NodeDeleteStatusResult
import no.miberio.meltator.networking.GraphQLResult
import okhttp3.MediaType
import java.util.UUID

interface MeltaTorRepository {
    suspend fun getMeltaTor(
        meltaTorId: UUID,
        parentFolderId: UUID
    ): GraphQLResult<MeltaTor>

    suspend fun createFolder(parentFolderId: UUID, name: String): GraphQLResult<Folder>
    suspend fun fetchNode(node: MeltaTorNode): GraphQLResult<MeltaTorNode>
    suspend fun fetchNodeById(nodeId: UUID): GraphQLResult<MeltaTorNode>
    /**
     * Answers whether deletion is allowed, separately from deleteNode, which this interface does
     * not require to check first.
     */
    suspend fun isDeletable(node: MeltaTorNode): GraphQLResult<NodeDeleteStatusResult>

    suspend fun deleteNode(node: MeltaTorNode): GraphQLResult<Boolean>
    suspend fun renameNode(node: MeltaTorNode, newName: String): GraphQLResult<MeltaTorNode>
    suspend fun createFile(
        name: String,
        parentFolderId: UUID
    ): GraphQLResult<CreateFileResult>

    /**
     * Takes the upload request and file ids from an earlier createFile call, after the bytes are
     * uploaded.
     */
    suspend fun completeUpload(
        requestId: UUID,
        fileId: UUID
    ): GraphQLResult<CompleteUploadResult>

    /**
     * Not suspending, so the outcome arrives later through status rather than as a return value.
     */
    fun uploadFile(
        mediaType: MediaType?,
        url: String,
        bytes: ByteArray,
        status: MutableLiveData<Boolean>
    )

    /**
     * Not suspending; onResult receives the downloaded file and the activity, and snackbarToggle
     * carries the download's progress for the UI to observe.
     */
    fun openFile(
        url: String,
        onResult: (java.io.File, FragmentActivity) -> Unit,
        snackbarToggle: MutableLiveData<DownloadStatus>,
        manager: FragmentActivity
    )

    /**
     * Takes a Context and returns nothing, so it gives the caller no result or failure.
     */
    fun openUrl(url: String, fileType: String, appContext: Context)
}
