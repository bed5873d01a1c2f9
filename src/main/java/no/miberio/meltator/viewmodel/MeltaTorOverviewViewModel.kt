/*
 * Loads the document centres as soon as it is constructed. It splits them into name-sorted project
 * and machine lists plus one company centre, all held as Compose state so screens recompose when
 * they change. loadingState and errorState follow that fetch. Other actions are handed to job or
 * task objects that receive this view model: creating centres, fetching projects and machines, and
 * recording or resetting visited and overview entries. Most of these run in viewModelScope, but
 * getProjects and getMachines suspend in the caller's coroutine.
 */
package no.miberio.meltator.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import app.meltator.jobs.CreateCompanyMeltaTorJob
import app.meltator.jobs.CreateMeltaTorJob
import app.meltator.jobs.GetMachinesJob
import app.meltator.jobs.GetProjectsJob
import app.meltator.jobs.ResetOverviewEntriesTask
import app.meltator.jobs.ResetRecentlyVisitedTask
import app.meltator.jobs.SetRecentlyVisitedMachineTask
import app.meltator.jobs.SetRecentlyVisitedMeltaTorTask
import app.meltator.jobs.SetRecentlyVisitedProjectTask

class MeltaTorOverviewViewModel(
    val repository: MeltaTorOverviewRepository,
    val recentlyVisitedStore: RecentlyVisitedStore
) : ViewModel() {
    /**
     * Compose state, set by loadDocumentCenters to the first centre of type Company, or to null
     * when none is found.
     */
    var companyCenter : MibeRioMeltaTor? by mutableStateOf(null)

    // Server
    val projectResult = MutableLiveData<GraphQLResult<GetProjectResult?>>()
    val projectResultLive: LiveData<GraphQLResult<GetProjectResult?>> = projectResult

    val machineResult = MutableLiveData<GraphQLResult<GetMachinesResult?>>()
    val machineResultLive: LiveData<GraphQLResult<GetMachinesResult?>> = machineResult
    /**
     * The outer type is nullable so clearRootResult can reset it.
     */
    val rootResult = MutableLiveData<GraphQLResult<CreateRootResult?>?>()

    val rootResultLive: LiveData<GraphQLResult<CreateRootResult?>?> = rootResult

    @JvmField val projects = mutableStateOf<List<MeltaTorOverviewItem>>(listOf())
    @JvmField val machines = mutableStateOf<List<MeltaTorOverviewItem>>(listOf())

    val projectItemsLive = mutableStateOf<List<MibeRioMeltaTor>>(listOf())
    val machineItemsLive = mutableStateOf<List<MibeRioMeltaTor>>(listOf())

    var errorState = mutableStateOf(false)
    private val loadingState = mutableStateOf(false)


    /**
     * Both start as null, a value distinct from an empty list.
     */
    val projectsFlow = MutableStateFlow<List<RootIdMessage>?>(null)
    val machinesFlow = MutableStateFlow<List<RootIdMessage>?>(null)

    init {
        loadDocumentCenters(null)
    }

    fun loadDocumentCenters(onCompletion: ((meltaTorId: String, meltaTorName: String?) -> Unit)?) {
        // Set before launching, so isLoading already reads true when this method returns.
        setLoading(true)
        this.viewModelScope.launch {
            val result = repository.getDocumentCenters()
            if (result is GraphQLResult.Error) {
                errorState.value = true
                setLoading(false)
            } else if (result == GraphQLResult.Loading) {
                setLoading(true)
                errorState.value = false
            } else if (result is GraphQLResult.Success) {
                errorState.value = false
                // A centre with a projectId goes to the project list, one with a machineId to the
                // machine list, and one with both to both lists. For example, B(project),
                // A(project), C(machine) gives projects A, B and machines C. Null data gives empty
                // lists.
                projectItemsLive.value = result.data?.filter { it.projectId != null }?.sortedBy { it.name } ?: listOf()
                machineItemsLive.value = result.data?.filter { it.machineId != null }?.sortedBy { it.name } ?: listOf()
                companyCenter =  result.data?.firstOrNull { it.type == MeltaTorType.Company }
                // Called only on success. With no company centre, the id argument is the text
                // "null", because toString on a null receiver yields it, and the name is null.
                onCompletion?.invoke(companyCenter?.meltaTorId.toString(), companyCenter?.name)
                // Cleared after the callback, so the callback still sees isLoading true.
                setLoading(false)
            }
        }
    }

    fun getMachineItems() : List<MeltaTorOverviewItem> {
        return machines.value
    }

    fun getProjectItems(): List<MeltaTorOverviewItem> {
        return projects.value
    }

    /**
     * loadingState is private, and these two methods are its only access.
     */
    fun isLoading(): Boolean {
        return loadingState.value
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun recordRecentlyVisited(meltaTorId: String, meltaTorName: String, meltaTorType: MeltaTorType) {
        val meltaTorRoot = RootIdMessage.newBuilder().apply {
            name = meltaTorName
            rootIdAsString = meltaTorId
        }.build()

        // Only Project goes to the project task. Every other type, Company included, is recorded
        // as a machine.
        if(meltaTorType == MeltaTorType.Project) {
            this.viewModelScope.launch {
                SetRecentlyVisitedProjectTask(this@MeltaTorOverviewViewModel, meltaTorRoot).run()
            }
        } else {
            this.viewModelScope.launch {
                SetRecentlyVisitedMachineTask(this@MeltaTorOverviewViewModel, meltaTorRoot).run()
            }
        }

    }

    fun clearRootResult() {
        // LiveData hands its last value to new observers, so clearing it stops a consumed result
        // from reaching them again.
        rootResult.value = null
    }

    /** Reloads the document centres, as after a new centre was created. */
    fun refresh() = loadDocumentCenters(null)

    /**
     * Suspends in the caller's coroutine instead of launching, so the caller resumes only after
     * the job finishes.
     */
    suspend fun getProjects() = GetProjectsJob(this).execute()

    suspend fun getMachines() = GetMachinesJob(this).execute()

    fun createMeltaTor(item: MeltaTorOverviewItem) = viewModelScope.launch { CreateMeltaTorJob(this@MeltaTorOverviewViewModel, item).execute() }

    fun createCompanyMeltaTor() = viewModelScope.launch { CreateCompanyMeltaTorJob(this@MeltaTorOverviewViewModel).execute() }

    /** Looks the centre up among the document centres and records it as recently visited. */
    fun getMeltaTor(meltaTorId: String) = viewModelScope.launch { SetRecentlyVisitedMeltaTorTask(this@MeltaTorOverviewViewModel, meltaTorId).run() }

    fun resetRecentlyVisited() = viewModelScope.launch { ResetRecentlyVisitedTask(this@MeltaTorOverviewViewModel).run() }

    /**
     * Not launched, so the task runs on the caller's thread before this returns.
     */
    fun resetOverviewEntries() = ResetOverviewEntriesTask(this).run()

}
