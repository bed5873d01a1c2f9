package app.search.ui

import no.miberio.meltator.view.search.SearchResultListFragment
import ui.BaseFragment

/** Hilt-style base for SearchResultListFragment: its services come through SearchResultsInjector. */
abstract class SearchBaseListFragment : BaseFragment() {
    override fun inject(component: Any) =
        (component as SearchResultsInjector).injectSearchResultListFragment(this as SearchResultListFragment)
}
