package app.search.ui

import androidx.lifecycle.ViewModelProvider
import no.miberio.meltator.view.search.SearchResultListFragment
import no.miberio.meltator.viewmodel.MeltaTorViewModel

/** The folder view model the search results share with the folder screen (the activity's). */
val SearchResultListFragment.meltaTorViewModel: Lazy<MeltaTorViewModel>
    get() = lazy { ViewModelProvider(requireActivity())[MeltaTorViewModel::class.java] }
