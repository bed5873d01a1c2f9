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
import java.util.UUID

/**
 * Drives folder browsing; recently visited entries come straight from the store as LiveData.
 */
class MeltaTorViewModel(private val repository: MeltaTorRepository,
                              private val store: PreferencesStore
) : ViewModel() {
    // Variables
    private val folderIdLive = MutableLiveData<UUID>()
    val folderId: LiveData<UUID> = folderIdLive

    private val setFolderIdLive = MutableLiveData<UUID>()
    val setFolderId: LiveData<UUID> = setFolderIdLive

    private val selectedIdLive = MutableLiveData<UUID>()

    private val nameLive = MutableLiveData<String>()
    val name: LiveData<String> = nameLive

    private val meltaTorResult = MutableLiveData<GraphQLResult<MeltaTor>>()
    val meltaTorLive: LiveData<GraphQLResult<MeltaTor>> = meltaTorResult

    private val folderLive = MutableLiveData<Folder>()

    private val nodeResult = MutableLiveData<GraphQLResult<MeltaTorNode>>()
    val nodeLive: LiveData<GraphQLResult<MeltaTorNode>> = nodeResult

    private var storeLive = MutableLiveData<DownloadStatus>()
    private val folderItems = mutableStateOf<List<MeltaTorNode>>(listOf())
    private val nodeItems = mutableStateOf<List<MeltaTorNode>>(listOf())
    val isLoading = mutableStateOf(false)
    val recentFolderId = MutableLiveData<UUID>()

    val recentlyVisitedFlow = store.listMode.asLiveData()
    val meltaTorType = mutableStateOf(MeltaTorType.Unknown)

    /**
     * Reloads the current folder; does nothing until a folder value has been set.
     */
    fun refreshFolder() {
        if (folderLive.value != null)
            setFolderId(folderLive.value!!.id)
    }

    /**
     * Emits Loading, records the requested folder, then fetches it within the current document
     * center.
     */
    fun setFolderId(folderId: UUID) = viewModelScope.launch {
        meltaTorResult.value = GraphQLResult.Loading
        setFolderIdLive.value = folderId
        val meltaTorId = folderIdLive.value
        // Without a document center id no request is made and the result becomes null, replacing
        // the Loading state.
        val result: GraphQLResult<MeltaTor?>? = if (meltaTorId != null)
            repository.getMeltaTor(folderId, meltaTorId)
        else
            null

        meltaTorResult.value = result
    }

}
