/*
 * Runs document searches and navigates to a chosen result. search marks resultsLiveData as
 * Loading, records the term and then stores the repository's answer. setSearchResults feeds the
 * Compose state searchResults. navigateToMeltaTor builds the navigation action from a result's
 * document and path.
 */
package no.miberio.meltator.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import no.miberio.meltator.model.SearchResult
import no.miberio.meltator.networking.GraphQLResult
import app.meltator.remote.SearchRepository
import app.search.ui.ActionSearchResultToSearchMeltaTor
import androidx.compose.runtime.MutableState
import state.StateFactory
import state.setValue

class SearchViewModel(private val repository: SearchRepository) : ViewModel() {

    val searchResults: MutableState<List<SearchResult>?> = StateFactory.create(null)

    val searchTerm = StateFactory.create("")

    val resultsLiveData = MutableLiveData<GraphQLResult<List<SearchResult>>>()
    val resultsView: MutableLiveData<GraphQLResult<List<SearchResult>>> = resultsLiveData

    /**
     * Starts at the last path entry when the result has a path; with an empty path the document
     * center id is used as the start node.
     */
    fun navigateToMeltaTor(searchResult: SearchResult, navController: NavController) {
        val meltaTorId = searchResult.meltaTor.meltaTorId.toString()
        val startNodeId = if (searchResult.path.isNotEmpty()) {
            searchResult.path.last().id.toString()
        } else {
            meltaTorId
        }
        val rootName = searchResult.meltaTor.name
        val meltaTorType = searchResult.meltaTor.type

        // The fixed false, null and true values fill the action's remaining parameters by
        // position, so their order must match the action's constructor.
        navController.navigate(
            ActionSearchResultToSearchMeltaTor(
                meltaTorId,
                startNodeId,
                rootName,
                false,
                null,
                true,
                meltaTorType
            )
        )
    }

    fun search(searchTerm: String) {
        resultsLiveData.value = GraphQLResult.Loading
        setSearchTerm(searchTerm)

        // The request uses the term passed to this call, not whatever searchTerm holds when the
        // coroutine runs.
        viewModelScope.launch {
            resultsLiveData.value = repository.searchDocuments(searchTerm)
        }
    }

    fun setSearchTerm(searchTerm: String) {
        this.searchTerm.value = searchTerm
    }

    fun setSearchResults(results: List<SearchResult>?) {
        // Writing null first makes the state pass through null even when an equal list is set
        // again. A null argument ends as an empty list, so searchResults is never null after this
        // call.
        searchResults.setValue(null)
        searchResults.setValue(results ?: emptyList())
    }
}
