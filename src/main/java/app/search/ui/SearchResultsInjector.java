package app.search.ui;

import no.miberio.meltator.view.search.SearchResultListFragment;

/** Fragment-component injector for the search results. */
public interface SearchResultsInjector {
    void injectSearchResultListFragment(SearchResultListFragment fragment);

    void injectFourteenthOtherFragment();
}
