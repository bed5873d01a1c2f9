/*
 * Hosts the main document overview screen and handles entry from deep links. A file link parses
 * the node id and fetches that node through the file-preview view model. A company link loads
 * document centers and navigates to the company page once the view model reports its id and name.
 * Screen and file results are observed through the view lifecycle. The Compose screen shows
 * company, machine and project sections according to flags in the shared global view model, and
 * Back finishes the activity.
 */
package no.miberio.meltator.view.overview

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.files.FilePreviewer
import app.files.PermissionHelper
import app.meltator.jobs.FetchNodeCoroutine
import kotlinx.coroutines.launch
import app.meltator.menu.ScreenResultObserver
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.FilePreviewViewModel
import no.miberio.meltator.viewmodel.GlobalViewModel
import app.meltator.overview.DocumentOverviewScreen
import app.meltator.overview.HiltOverviewFragment
import java.util.UUID
import meltator.ui.MeltaTorObserver

class OverviewFragment : HiltOverviewFragment() {

    /**
     * All three view models are activity-scoped, so they are the same instances that other
     * fragments of this activity obtain with activityViewModels.
     */
    private val meltaTorOverviewViewModel: MeltaTorOverviewViewModel by activityViewModels()
    val filePreviewViewModel: FilePreviewViewModel by activityViewModels()
    private val globalViewModel: GlobalViewModel by activityViewModels()

    lateinit var filePreviewer: FilePreviewer
    lateinit var overviewListener: PermissionHelper
    lateinit var scanLauncher: ActivityResultLauncher<Intent>
    /**
     * Wraps the current view model in an already-initialized Lazy; each read builds a new wrapper
     * around the same instance.
     */
    val viewModelLazy get() = lazyOf(meltaTorOverviewViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment reaches the started state; a result other than RESULT_OK changes nothing.
        scanLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { res ->
            if (res.resultCode == RESULT_OK) {
                // overviewListener is lateinit, so it must be assigned before a successful scan
                // result arrives, or this line throws.
                overviewListener.isPendingScan = true
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
            isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (arguments?.getBoolean("isFileDeepLink") == true) {
            // A missing or malformed nodeId gives null, and then no node is fetched.
            val deepLinkNodeId = runCatching { UUID.fromString(arguments?.getString("nodeId")) }.getOrNull()
            // Handled once, so the link isn't followed again when the view is recreated (Back).
            arguments?.remove("isFileDeepLink")
            if (deepLinkNodeId != null) filePreviewViewModel.viewModelScope.launch {
                FetchNodeCoroutine(
                    filePreviewViewModel,
                    deepLinkNodeId
                ).execute()
            }
        }

        if (arguments?.getBoolean("isCompanyDeepLink") == true) {
            arguments?.remove("isCompanyDeepLink")
            // Navigation happens inside the callback, once the view model has resolved a document
            // center, and passes its id and name with the Company type to the meltaTor
            // destination.
            meltaTorOverviewViewModel.loadDocumentCenters(navigateToId = { id, name ->
                findNavController().navigate(R.id.meltaTor, bundleOf(
                    "meltaTorRootId" to id,
                    "name" to name,
                    "type" to MeltaTorType.Company,
                )
            ) }
            )
        }

        // Both observers use viewLifecycleOwner, so they are removed with the view and registered
        // again without duplicates each time onCreateView runs.
        filePreviewViewModel.result.observe(viewLifecycleOwner, ScreenResultObserver(this, 2))
        // A file link's download reports its progress and failure here, as on the folder screen.
        filePreviewViewModel.fileLiveData.observe(viewLifecycleOwner, MeltaTorObserver(this, 2))

        val composeView = ComposeView(
            requireContext(), null, 0
        )
        composeView.setContent {
            val viewModel = meltaTorOverviewViewModel
            // Each flag is observed, so features that CheckToken sets after the screen was first
            // composed (automatic sign-in) still show their sections; a null value counts as false.
            val showCompany = globalViewModel.hasCompanyDocuments.observeAsState().value == true
            val showMachines = globalViewModel.hasMachineDocuments.observeAsState().value == true
            val showProjects = globalViewModel.hasProjectDocuments.observeAsState().value == true

            DocumentOverviewScreen(viewModel, showCompany, showMachines, showProjects, ComposeViewNavigate(composeView))
        }
        return composeView
    }
}
