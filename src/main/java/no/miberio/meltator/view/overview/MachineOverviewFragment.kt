/*
 * Presents the machine list as a searchable Compose document screen backed by the activity-scoped
 * overview view model. On creation it marks the machine result as loading, starts the machine
 * fetch in the view model's scope and requests the document centers with no navigation callback.
 * The view then attaches two MachineResultObservers, told apart by index, to the machine and root
 * results. It hands the screen the current machine items, the loading state, and create and
 * navigate actions that receive this fragment.
 */
package no.miberio.meltator.view.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.meltator.jobs.GetMachinesJob
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import app.meltator.overview.DocumentSearch
import app.meltator.overview.HiltMachineOverviewFragment
import app.meltator.overview.MachineResultObserver

class MachineOverviewFragment : HiltMachineOverviewFragment() {
    val meltaTorOverviewViewModel: MeltaTorOverviewViewModel by activityViewModels()
    lateinit var navController: NavController
    val viewModel get() = meltaTorOverviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the fetch starts, so anything reading the result sees Loading rather than an
        // earlier value until GetMachinesJob finishes.
        meltaTorOverviewViewModel.machineResult.value =
            GraphQLResult.Loading
        // Runs in viewModelScope, so the fetch is not tied to this fragment's view and is
        // cancelled only when the view model is cleared.
        meltaTorOverviewViewModel.viewModelScope.launch {
            GetMachinesJob(meltaTorOverviewViewModel).execute()
        }
        meltaTorOverviewViewModel.loadDocumentCenters(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        meltaTorOverviewViewModel.machineResultLive.observe(
            viewLifecycleOwner,
            MachineResultObserver(this, 0)
        )

        meltaTorOverviewViewModel.rootResultLive.observe(
            viewLifecycleOwner,
            MachineResultObserver(this, 1)
        )

        val composeView = ComposeView(
            requireContext(), null, 0
        )
        composeView.setContent {
            DocumentSearch(
                meltaTorOverviewViewModel.machineItemsLive.value,
                meltaTorOverviewViewModel.getMachineItems(),
                getString(R.string.navigation_bottom_tabs_machine),
                MachineCreateMeltaTorAction(this),
                getString(R.string.view_machines_search_for_machine),
                meltaTorOverviewViewModel.isLoading(),
                MachineOverviewNavigate(this)
            )
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
    }
}
