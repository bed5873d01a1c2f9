/*
 * Shows the project overview as a Compose search screen backed by a MeltaTorOverviewViewModel
 * shared at activity scope. onCreate marks the project result as loading and starts fetching
 * projects and document centers. onCreateView then observes the project and root results and
 * builds the screen from the view model's current items. The create action opens
 * CreateMeltaTorFragment over the content view, and item clicks navigate with the shared
 * animations.
 */
package no.miberio.meltator.view.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import meltator.CreateMeltaTorFragment
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import app.meltator.overview.DocumentSearch
import app.meltator.overview.projects.DocumentSearch
import app.meltator.overview.HiltProjectOverviewFragment
import app.meltator.overview.ProjectResultObserver
import app.settings.NavAnimations

class ProjectOverviewFragment : HiltProjectOverviewFragment() {
    /**
     * Both fields get the same controller in onViewCreated and stay null before it.
     */
    private var binding: NavController? = null
    @JvmField var navController: NavController? = null

    private val viewModelHolder: Lazy<MeltaTorOverviewViewModel> = activityViewModels()

    val viewModel: MeltaTorOverviewViewModel
        get() = viewModelHolder.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            projectResult.setValue(GraphQLResult.Loading)
            // getProjects runs in the view model's scope, so it is cancelled only when the view
            // model is cleared, not with this fragment.
            viewModelScope.launch { getProjects() }
            loadDocumentCenters(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Observers are tied to the view lifecycle, so they are removed with the view and added
        // again on each onCreateView; they differ only in the integer, 0 here and 1 for the root
        // result.
        viewModelHolder.value.projectResultLive.observe(
            viewLifecycleOwner,
            ProjectResultObserver(this, 0)
        )

        viewModelHolder.value.rootResultLive.observe(
            viewLifecycleOwner,
            ProjectResultObserver(this, 1)
        )

        return ComposeView(
            requireContext()
        ).apply {
            setContent {
                // projectItemsLive is read through .value, which takes its current value without
                // observing the LiveData.
                DocumentSearch(
                    recentProjects = viewModel.projectItemsLive.value,
                    projects = viewModel.getProjectItems(),
                    categoryName = getString(R.string.navigation_bottom_tabs_project),
                    createAction = {
                        if (viewModel.getProjectItems().isEmpty()) {}
                        val meltaTorFragment = CreateMeltaTorFragment(
                            items = viewModel.getProjectItems(),
                            viewModel,
                            noMatchText = getString(R.string.view_create_document_center_search_project_no_match),
                            searchHint = getString(R.string.view_projects_search_for_project)
                        )
                        requireActivity().supportFragmentManager.commit {
                            // The create screen is added over android.R.id.content outside the
                            // navigation graph, and the "createRootProject" entry lets Back remove
                            // it.
                            setReorderingAllowed(true)
                            add(android.R.id.content, meltaTorFragment)
                            addToBackStack("createRootProject")
                        }
                    },
                    searchPlaceholder = getString(R.string.view_projects_search_for_project),
                    viewModel.isLoading(),
                    onItemClick = { id, args ->
                        findNavController().navigate(id, args, NavAnimations.animOptions.build())
                    }
                )
            }

        }
    }

    override fun onDestroyView() {
        // The fragment keeps this emptied bundle if its view is created again.
        arguments?.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = view.findNavController()
        this.binding = binding
        navController = binding
    }
}
