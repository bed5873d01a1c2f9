package no.miberio.meltator.view.search

import no.miberio.meltator.model.SearchResult
import no.miberio.meltator.viewmodel.SearchViewModel

/** Where the search observers put the results: the view model's list, which the Compose screens show. */
class SearchResultsAdapter(private val viewModel: SearchViewModel) {
    @Suppress("UNCHECKED_CAST")
    fun submitList(results: List<*>?) = viewModel.setSearchResults(results as List<SearchResult>?)
}
