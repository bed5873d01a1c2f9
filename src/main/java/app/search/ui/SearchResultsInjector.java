/*
 * Injection entry points of a fragment component; only injectSearchResultListFragment takes the
 * fragment to inject.
 */
package app.search.ui;

import no.miberio.meltator.view.search.SearchResultListFragment;

/** Fragment-component injector for SearchResultListFragment. */
public interface SearchResultsInjector {
    void injectSearchResultListFragment(SearchResultListFragment searchResultListFragment);

    void injectFourteenthOtherFragment();
}
