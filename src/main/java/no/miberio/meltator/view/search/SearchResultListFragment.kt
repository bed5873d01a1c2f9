/*
 * Shows the results for the current search term in Compose and routes a tapped result by its node
 * type. Three view models are shared with the activity: the search one supplies the term and
 * results, the folder one receives a tapped folder's id, and the preview one tracks a file being
 * downloaded for preview. The handbook result launcher is registered in onCreate, observers are
 * attached in onCreateView, and the navigation controller is taken in onViewCreated. The two
 * lateinit service fields must be assigned before a file or handbook is clicked.
 */
package no.miberio.meltator.view.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.meltator.menu.ScreenResultObserver
import app.files.FilePreviewer
import app.files.PermissionHelper
import app.search.ui.DisplaySearchResultLayout
import app.search.ui.RefreshMeltaTorAction
import app.search.ui.SearchBaseListFragment
import meltator.ui.MeltaTorObserver
import meltator.ui.ResultHandler
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.File
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.viewmodel.MeltaTorViewModel
import no.miberio.meltator.viewmodel.FilePreviewViewModel
import no.miberio.meltator.viewmodel.SearchViewModel

/**
Fragment showing the results for the current search term.
If there is no search term, it navigates back to the search fragment.
*/

class SearchResultListFragment : SearchBaseListFragment() {
    private val meltaTorViewModel: MeltaTorViewModel by activityViewModels()
    val searchViewModel: SearchViewModel by activityViewModels()
    private val filePreviewViewModel: FilePreviewViewModel by activityViewModels()
    lateinit var navController: NavController
    /**
     * Builds a new SearchResultsAdapter on every read rather than caching one.
     */
    val adapter get() = SearchResultsAdapter(searchViewModel)
    lateinit var launchHandbookActivity: ActivityResultLauncher<Intent>
    lateinit var permissionService: PermissionHelper
    lateinit var filePreviewService: FilePreviewer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered before the fragment is started, hence
        // onCreate; results from the handbook activity go to ResultHandler.
        launchHandbookActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        searchViewModel.resultsView.observe(viewLifecycleOwner, ScreenResultObserver(this, 4))
        // A previewed file's download, as on the folder screen: its dialogs close when it ends.
        filePreviewViewModel.fileLiveData.observe(viewLifecycleOwner, MeltaTorObserver(this, 2))

        return ComposeView(requireContext()).apply {
            setContent {
                // The term is read as the LiveData's current value rather than observed, so a
                // change to it alone does not recompose this content.
                val term = searchViewModel.searchTerm.value

                DisplaySearchResultLayout(term, searchViewModel, ::onNodeClick, navController)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // Only an exact empty string triggers this; a null term is not equal to "" and stays on
        // this screen.
        if (searchViewModel.searchTerm.value == "") {
            // Nothing to show without a search term, so go back to the search screen.
            navController.navigate(R.id.action_searchResultListFragment_to_searchFragment, Bundle(), null)
        }
    }

    /**
     * A folder only updates the shared folder id; a file goes to the preview service with a
     * refresh action for this fragment; a handbook opens through the launcher registered in
     * onCreate. Any other node type does nothing.
     */
    private fun onNodeClick(node: MeltaTorNode) {
        when (node) {
            is Folder -> meltaTorViewModel.setFolderId(node.id)
            is File -> filePreviewService.previewFile(
                node, requireActivity(), filePreviewViewModel, permissionService, RefreshMeltaTorAction(this)
            )
            is Handbook -> filePreviewService.openHandbook(requireActivity(), launchHandbookActivity, node)
        }
    }

    companion object {
        @JvmField
        val TAG_INDEX = 0
    }
}
