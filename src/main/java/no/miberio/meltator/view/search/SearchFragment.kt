/*
 * Hosts the search screen as a Compose view: it observes the activity-scoped search view model's
 * results with a screen result observer tied to the view lifecycle, and passes that view model and
 * the navigation controller into SearchScreen. The content lambda reads navController, which is
 * only assigned in onViewCreated, so composition must not run before that step.
 */
package no.miberio.meltator.view.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.meltator.menu.ScreenResultObserver
import app.search.ui.SearchBaseFragment
import app.search.ui.SearchScreen
import no.miberio.meltator.viewmodel.SearchViewModel

/**
Fragment hosting the search screen of the Document Center.
 */
class SearchFragment : SearchBaseFragment() {
    val viewModel: SearchViewModel by activityViewModels()
    lateinit var navController: NavController
    /**
     * Builds a new SearchResultsAdapter on every read, so callers never share one instance.
     */
    val adapter get() = SearchResultsAdapter(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel.resultsView.observe(
            viewLifecycleOwner, ScreenResultObserver(this, 3)
        )

        return ComposeView(requireContext()).apply {
            setContent {
                SearchScreen(viewModel, navController)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
    }

    companion object {
        @JvmField
        val TAG_INDEX = 0
    }
}
