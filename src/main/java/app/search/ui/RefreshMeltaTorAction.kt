package app.search.ui

import no.miberio.meltator.view.search.SearchResultListFragment
import no.miberio.meltator.viewmodel.MeltaTorViewModel

/**
 * Lambda that refreshes the folder through the fragment's [MeltaTorViewModel].
 *
 * @param fragment The fragment whose view model is refreshed.
 */
class RefreshMeltaTorAction(private val fragment: SearchResultListFragment) : Function0<Unit> {
    override fun invoke() {
        // The view model is read on each call, not captured at construction, so the action always
        // uses the fragment's current instance.
        val viewModel = fragment.meltaTorViewModel.value
        viewModel.refreshFolder()
    }
}
