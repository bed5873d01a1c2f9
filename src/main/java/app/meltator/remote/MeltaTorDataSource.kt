/*
 * Each GraphQL operation builds a new fetcher or performer around the shared Api and returns its
 * GraphQLResult unchanged. The only exceptions are rename and delete, which first pick a performer
 * by node subtype. File transfers report through callbacks instead of return values: uploads send
 * a PUT from a new OkHttpClient and report through a LiveData<Boolean>. openFile streams through
 * the ClientHolder's client into DownloadCallback, and openUrl hands the transfer to the system
 * DownloadManager.
 */
package app.meltator.remote

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.files.ClientHolder
import app.files.DownloadCallback
import app.files.DownloadStatus
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import no.miberio.meltator.R
import no.miberio.meltator.model.CompleteUploadResult
import no.miberio.meltator.model.CreateFileResult
import no.miberio.meltator.model.MeltaTor
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.File
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.model.NodeDeleteStatusResult
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.DataSourceException
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.networking.mutation.CompleteUploadPerformer
import no.miberio.meltator.networking.mutation.CreateFilePerformer
import no.miberio.meltator.networking.mutation.CreateFolderPerformer
import no.miberio.meltator.networking.mutation.DeleteFilePerformer
import no.miberio.meltator.networking.mutation.DeleteFolderPerformer
import no.miberio.meltator.networking.mutation.RenameFilePerformer
import no.miberio.meltator.networking.mutation.RenameFolderPerformer
import no.miberio.meltator.networking.query.FolderFetcher
import no.miberio.meltator.networking.query.NodeDeleteStatusFetcher
import no.miberio.meltator.networking.query.NodeFetcher
import no.miberio.meltator.networking.query.NodePermissionFetcher
import java.util.UUID

/**
 * Remote implementation of MeltaTorRepository; reads and mutations go through the GraphQL
 * Api, while file bytes move over plain OkHttp or the system DownloadManager.
 */
class MeltaTorDataSource(
    val fileDownloadService: ClientHolder,
    val network: Api
) : MeltaTorRepository {

    override suspend fun fetchNode(node: MeltaTorNode): GraphQLResult<MeltaTorNode> {
        // Refreshes an existing node through NodePermissionFetcher, while fetchNodeById uses
        // NodeFetcher instead.
        return NodePermissionFetcher(network).fetch(node)
    }

    /**
     * Only fetches the node's delete status; the actual mutations are
     * chosen in deleteNode.
     */
    override suspend fun isDeletable(node: MeltaTorNode): GraphQLResult<NodeDeleteStatusResult> {
        return NodeDeleteStatusFetcher(network).fetch(node)
    }

    override suspend fun fetchNodeById(nodeId: UUID): GraphQLResult<MeltaTorNode> {
        // Looks a node up by id alone, without needing an existing node object.
        return NodeFetcher(network).fetch(nodeId)
    }

    override fun uploadFile(
        mediaType: MediaType?,
        uploadUrl: String,
        byteArray: ByteArray,
        result: MutableLiveData<Boolean>
    ) {
        // A new client is built for each upload, and the whole file is held in byteArray and sent
        // as one PUT body.
        val client = OkHttpClient()
        // A null mediaType gives a body with no content type.
        val requestBody = byteArray.toRequestBody(mediaType)
        val request = Request.Builder()
            .url(uploadUrl)
            .put(requestBody)
            .build()
        // The outcome reaches the caller only through result, via ConnectivityCallback.
        client.newCall(request).enqueue(ConnectivityCallback(result))
    }

    override suspend fun getMeltaTor(
        meltaTorId: UUID,
        folderCursor: UUID
    ): GraphQLResult<MeltaTor> {
        // folderCursor is passed unchanged to FolderFetcher together with the MeltaTor id.
        return FolderFetcher(network).fetch(meltaTorId, folderCursor)
    }

    override fun openFile(
        documentId: String,
        onSuccess: (java.io.File, FragmentActivity) -> Unit,
        status: MutableLiveData<DownloadStatus>,
        activity: FragmentActivity
    ) {
        // documentId is used directly as the download URL, so OkHttp's url throws
        // IllegalArgumentException if it is not a valid HTTP or HTTPS URL.
        val request = Request.Builder()
            .url(documentId)
            .build()

        // Posting a fresh DownloadStatus before enqueueing resets observers of status before
        // DownloadCallback starts updating it.
        status.postValue(DownloadStatus())

        val callback: Callback =
            DownloadCallback(
                fileDownloadService.context,
                onSuccess,
                status,
                activity
            )

        // This uses the ClientHolder's shared client rather than a new one, so that client's
        // configuration applies to opened files.
        fileDownloadService.getHttpClient().newCall(request).enqueue(callback)
    }

    override suspend fun createFile(
        fileName: String,
        folderId: UUID
    ): GraphQLResult<CreateFileResult> {
        // The performer takes folderId first, the reverse of this method's parameter order.
        return CreateFilePerformer(network).perform(folderId, fileName)
    }

    override suspend fun createFolder(folderId: UUID, folderName: String): GraphQLResult<Folder> {
        return CreateFolderPerformer(network).perform(folderId, folderName)
    }

    override suspend fun renameNode(
        node: MeltaTorNode,
        newName: String
    ): GraphQLResult<MeltaTorNode> {
        // The when has no else branch, so adding a new MeltaTorNode subtype makes this fail
        // to compile until it is handled.
        return when (node) {
            is Folder -> RenameFolderPerformer(network).perform(node, newName)
            is File, is Handbook -> RenameFilePerformer(network).perform(node, newName)
        }
    }

    override fun openUrl(url: String, fileName: String, context: Context) {
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        // DownloadManager.Request rejects a url whose scheme is not http or https with
        // IllegalArgumentException.
        val request = DownloadManager.Request(uri)
        // The file is saved under fileName in the public Downloads directory, and its notification
        // stays visible after completion.
        request.setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // enqueue returns at once with an id, and the transfer itself runs in the system download
        // service.
        val downloadId = downloadManager.enqueue(request)
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)
        cursor.moveToFirst()
        cursor.close()
    }

    /**
     * Folder and File run the delete mutations; Handbook and any other node get
     * a generic error without a network call.
     */
    override suspend fun deleteNode(node: MeltaTorNode): GraphQLResult<Boolean> {
        return when (node) {
            is Folder -> DeleteFolderPerformer(network).perform(node)
            is File -> DeleteFilePerformer(network).perform(node)
            else -> GraphQLResult.Error(DataSourceException.Unexpected(R.string.network_graphql_errors_something_went_wrong))
        }
    }

    override suspend fun completeUpload(
        requestId: UUID,
        fileId: UUID
    ): GraphQLResult<CompleteUploadResult> {
        // The performer is called with requestId first and fileId second.
        return CompleteUploadPerformer(network).perform(requestId, fileId)
    }
}
