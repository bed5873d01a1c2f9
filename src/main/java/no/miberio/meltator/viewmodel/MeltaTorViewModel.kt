/*
 * Tracks the open document centre and folder and loads the folder's contents. setMeltaTorId stores
 * the centre id, and setFolderId then fetches that centre at the given folder through the
 * repository and posts the result to meltaTorResult. If no centre id is set yet, setFolderId posts
 * null instead. Opening a root, fetching node permissions and toggling list mode are handed to
 * task objects given this view model. Folder items, breadcrumbs, the loading flag and the centre
 * type are Compose state, while the rest is LiveData, with list mode read from the preferences
 * store.
 */
package no.miberio.meltator.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.files.DownloadStatus
import kotlinx.coroutines.launch
import no.miberio.meltator.model.MeltaTor
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.model.Folder
import no.miberio.meltator.networking.GraphQLResult
import app.meltator.remote.MeltaTorRepository
import app.belrolin.PreferencesStore
import app.meltator.jobs.FetchRootTask
import app.meltator.jobs.GetNodePermissionsTask
import app.meltator.jobs.ToggleListModeTask
import java.util.UUID

class MeltaTorViewModel(val repository: MeltaTorRepository,
                              val store: PreferencesStore
) : ViewModel() {
    // Variables
    @JvmField val meltaTorIdLive = MutableLiveData<UUID>()
    @JvmField val currentMeltaTorId: LiveData<UUID> = meltaTorIdLive

    @JvmField val currentFolderIdLive = MutableLiveData<UUID>()
    val currentFolderId: LiveData<UUID> = currentFolderIdLive

    @JvmField val parentFolderIdLive = MutableLiveData<UUID>()

    private val nameLive = MutableLiveData<String>()
    val name: LiveData<String> = nameLive

    val meltaTorResult = MutableLiveData<GraphQLResult<MeltaTor>>()
    val meltaTorLive: LiveData<GraphQLResult<MeltaTor>> = meltaTorResult

    @JvmField val folderLive = MutableLiveData<Folder>()

    @JvmField val nodeResult = MutableLiveData<GraphQLResult<MeltaTorNode>?>()
    val nodeLive: LiveData<GraphQLResult<MeltaTorNode>?> = nodeResult

    private var storeLive = MutableLiveData<DownloadStatus>()
    @JvmField val folderItems = mutableStateOf<List<MeltaTorNode>>(listOf())
    @JvmField val breadcrumbItems = mutableStateOf<List<no.miberio.meltator.model.Breadcrumb>>(listOf())
    val isLoading = mutableStateOf(false)
    val recentFolderId = MutableLiveData<UUID>()
    val searchFolderId = MutableLiveData<UUID?>()

    /**
     * asLiveData collects the store's listMode flow while this LiveData has active observers.
     */
    val listModeLive = store.listMode.asLiveData()
    /**
     * Starts as Unknown until something sets it.
     */
    val meltaTorType = mutableStateOf(MeltaTorType.Unknown)

    fun refreshFolder() {
        // Does nothing when no folder has been set. Otherwise it reloads the same folder through
        // setFolderId.
        if (folderLive.value != null)
            setFolderId(folderLive.value!!.id)
    }

    fun setFolderId(folderId: UUID) = viewModelScope.launch {
        // Loading is posted first, and the current and recent folder ids are set before the
        // suspending fetch.
        meltaTorResult.value = GraphQLResult.Loading
        currentFolderIdLive.value = folderId
        recentFolderId.value = folderId
        val meltaTorId = meltaTorIdLive.value
        // Reads the centre id at call time. For example, calling setFolderId before any
        // setMeltaTorId skips the repository and posts null over Loading.
        val result: GraphQLResult<MeltaTor>? = if (meltaTorId != null)
            repository.getMeltaTor(meltaTorId, folderId)
        else
            null

        meltaTorResult.value = result
    }

    /** Opens a document centre at its root folder. */
    fun openRoot(rootId: UUID) = viewModelScope.launch { FetchRootTask(this@MeltaTorViewModel, rootId).run() }

    /** Sets the document centre that later setFolderId calls open folders in. */
    fun setMeltaTorId(rootId: UUID) {
        meltaTorIdLive.value = rootId
    }

    /** Fetches the node with its permissions, for the node's options menu. */
    fun getNodePermissions(node: MeltaTorNode) = viewModelScope.launch { GetNodePermissionsTask(this@MeltaTorViewModel, node).run() }

    /**
     * Runs the task in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun toggleListMode() = viewModelScope.launch { ToggleListModeTask(this@MeltaTorViewModel).run() }

    fun setName(name: String) {
        nameLive.value = name
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

}
