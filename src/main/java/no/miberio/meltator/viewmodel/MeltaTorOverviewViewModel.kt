package no.miberio.meltator.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import no.miberio.meltator.model.CreateRootResult
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.model.GetMachinesResult
import no.miberio.meltator.model.GetProjectResult
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.networking.GraphQLResult
import app.graphql.RootIdMessage
import app.meltator.remote.MeltaTorOverviewRepository
import app.belrolin.RecentlyVisitedStore
import app.meltator.jobs.SetRecentlyVisitedMachineTask
import app.meltator.jobs.SetRecentlyVisitedProjectTask

/**
 * Loads the document centers once on creation and splits them into project and machine lists for
 * the overview screen.
 */
class MeltaTorOverviewViewModel(
    private val repository: MeltaTorOverviewRepository,
    val recentlyVisitedStore: RecentlyVisitedStore
) : ViewModel() {
    /**
     * Set only by a successful load; stays null when no center has type Company.
     */
    var companyCenter : MibeRioMeltaTor? = null

    // Server
    private val projectResult = MutableLiveData<GraphQLResult<GetProjectResult>>()
    val projectResultLive: LiveData<GraphQLResult<GetProjectResult>> = projectResult

    private val machineResult = MutableLiveData<GraphQLResult<GetMachinesResult>>()
    val machineResultLive: LiveData<GraphQLResult<GetMachinesResult>> = machineResult
    private val rootResult = MutableLiveData<GraphQLResult<CreateRootResult>>()

    val rootResultLive: LiveData<GraphQLResult<CreateRootResult>> = rootResult

    private val projectItems = mutableStateOf<List<MeltaTorOverviewItem>>(listOf())
    private val machineItems = mutableStateOf<List<MeltaTorOverviewItem>>(listOf())

    private val projectItemsLive = mutableStateOf<List<MibeRioMeltaTor>>(listOf())
    private val machineItemsLive = mutableStateOf<List<MibeRioMeltaTor>>(listOf())

    private var errorState = mutableStateOf(false)
    private val loadingState = mutableStateOf(false)


    /**
     * Neither flow is written here, so both hold null.
     */
    private val projectsFlow = MutableStateFlow<RootIdMessage?>(null)
    private val machinesFlow = MutableStateFlow<RootIdMessage?>(null)

    init {
        loadDocumentCenters(null)
    }

    /**
     * The callback runs only on Success; on Error or Loading it is never invoked.
     */
    fun loadDocumentCenters(onCompletion: ((meltaTorId: String, meltaTorName: String?) -> Unit)?) {
        // Loading is raised before the coroutine starts so the UI shows progress even before the
        // first suspension.
        setLoading(true)
        this.viewModelScope.launch {
            val result = repository.getDocumentCenters()
            if (result is GraphQLResult.Error) {
                errorState.value = true
                setLoading(false)
            } else if (result == GraphQLResult.Loading) {
                // A Loading result leaves the spinner on and clears any earlier error.
                setLoading(true)
                errorState.value = false
            } else if (result is GraphQLResult.Success) {
                errorState.value = false
                // Centers with a project id go to the project list, sorted by name; a null data
                // payload yields an empty list rather than keeping the old one.
                projectItemsLive.value = result.data?.filter { it.projectId != null }?.sortedBy { it.name } ?: listOf()
                machineItemsLive.value = result.data?.filter { it.machineId != null }?.sortedBy { it.name } ?: listOf()
                companyCenter =  result.data?.firstOrNull { it.type == MeltaTorType.Company }
                // With no company center both arguments degrade: the id becomes the string "null"
                // and the name is null.
                onCompletion?.invoke(companyCenter?.meltaTorId.toString(), companyCenter?.name)
                setLoading(false)
            }
        }
    }

    fun getMachineItems() : List<MeltaTorOverviewItem> {
        return machineItems.value
    }

    fun getProjectItems(): List<MeltaTorOverviewItem> {
        return projectItems.value
    }

    fun isLoading(): Boolean {
        return loadingState.value
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /**
     * Builds the root message and records it as recently visited; every type other than Project,
     * including Unknown, is treated as a machine.
     */
    fun createRoot(meltaTorId: String, meltaTorName: String, meltaTorType: MeltaTorType) {
        val meltaTorRoot = RootIdMessage.newBuilder().apply {
            name = meltaTorName
            rootIdAsString = meltaTorId
        }.build()

        if(meltaTorType == MeltaTorType.Project) {
            this.viewModelScope.launch {
                SetRecentlyVisitedProjectTask(this@MeltaTorOverviewViewModel, meltaTorRoot)
            }
        } else {
            this.viewModelScope.launch {
                SetRecentlyVisitedMachineTask(this@MeltaTorOverviewViewModel, meltaTorRoot)
            }
        }

    }

    /**
     * Resets the root result so observers stop seeing the last value.
     */
    fun clearRecentlyVisited() {
        rootResult.value = null
    }

}
