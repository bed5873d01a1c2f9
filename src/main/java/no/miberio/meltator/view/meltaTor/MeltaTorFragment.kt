/*
 * Shows one folder level of a tree of folders, files and handbooks in a Compose screen and handles
 * moving through it. onCreateView reads the navigation arguments into the activity-scoped view
 * models, starts loading the tree, and hands the screen its click and permission callbacks. Folder
 * clicks and the back button both change the folder id held in MeltaTorViewModel, so they move
 * through folders without leaving this fragment. Back leaves the fragment only when the recent
 * folder id equals the current root id.
 */
package no.miberio.meltator.view.meltaTor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.MeltaTorViewModel
import no.miberio.meltator.viewmodel.FilePreviewViewModel
import app.files.FilePreviewer
import app.files.PermissionHelper
import meltator.ui.ResultHandler
import meltator.ui.MeltaTorObserver
import meltator.ui.MeltaTorScreen
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint
class MeltaTorFragment : app.folders.FolderBaseFragment() {

    /**
     * Registered in onCreate because an activity result launcher must be registered before the
     * fragment is started; onNodeClick uses it to open handbooks.
     */
    private lateinit var launchHandbookActivity: ActivityResultLauncher<Intent>

    @Inject
    lateinit var permissionService: PermissionHelper

    @Inject
    lateinit var filePreviewService: FilePreviewer

    /**
     * All three view models are scoped to the activity, so their values outlive this fragment and
     * are shared with other fragments in the same activity.
     */
    private val meltaTorViewModel: MeltaTorViewModel by activityViewModels()
    private val meltaTorOverviewViewModel: MeltaTorOverviewViewModel by activityViewModels()
    private val filePreviewViewModel: FilePreviewViewModel by activityViewModels()

    lateinit var navController: NavController
    val viewModel get() = meltaTorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchHandbookActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 0))

        // Created enabled, and handleOnBackPressed leaves it enabled, so every back press while
        // this fragment is active comes here.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                meltaTorOverviewViewModel.setRecentlyVisited(null)
                // When the recent folder id equals the root id, the view is at the top level and
                // back leaves the fragment; otherwise it moves to the parent folder, and does
                // nothing if no parent id is known.
                if (meltaTorViewModel.recentFolderId.value ==
                    meltaTorViewModel.currentMeltaTorId.value
                ) {
                    findNavController().navigateUp()
                } else {
                    val savedFolder = meltaTorViewModel.parentFolderIdLive.value
                    if (savedFolder != null) {
                        meltaTorViewModel.setFolderId(savedFolder)
                    }
                }
                isEnabled = true
            }
        }
        // Passing the fragment as lifecycle owner means the callback is only active while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // If arguments are null or "type" is missing, the cast below throws, and a malformed UUID
        // string throws too; the catch then sends the user to the overview.
        try {
            val rootId = arguments?.getString("meltaTorRootId")
            val folderId = arguments?.getString("folderId")
            val name = arguments?.getString("name")
            val type = arguments?.getSerializable("type") as MeltaTorType
            val isFromSearch = arguments?.getBoolean("fromSearch") ?: false
            // A folder id without a root id opens nothing; with both, the root id is set before
            // the folder id.
            if (rootId != null && folderId == null) {
                meltaTorViewModel.openRoot(UUID.fromString(rootId))
            }

            if (folderId != null && rootId != null) {
                meltaTorViewModel.setMeltaTorId(UUID.fromString(rootId))
                meltaTorViewModel.setFolderId(UUID.fromString(folderId))
            }

            if (name != null) {
                meltaTorViewModel.setName(name)
            }

            meltaTorViewModel.meltaTorType.value = type
            meltaTorViewModel.setLoading(isFromSearch)

            // Cleared when not coming from search, so a search target left in the shared view
            // model from an earlier visit is not reused.
            if (isFromSearch && folderId != null) {
                meltaTorViewModel.searchFolderId.value = UUID.fromString(folderId)
            } else {
                meltaTorViewModel.searchFolderId.value = null
            }
            // A null rootId makes UUID.fromString inside throw, which also ends in the catch
            // below.
            cacheRecentMeltaTor(rootId, name, type)
        } catch (exception: Exception) {
            // Fall back to the overview when the arguments cannot be handled
            findNavController().navigate(R.id.overview)
        }

        meltaTorViewModel.machineResultLive.observe(viewLifecycleOwner) { r: GraphQLResult<MibeRioMeltaTor> ->
        }

        meltaTorViewModel.rootResultLive.observe(viewLifecycleOwner) { r: GraphQLResult<MeltaTorNode?> ->
        }

        meltaTorViewModel.projectResultLive.observe(viewLifecycleOwner) { r: GraphQLResult<MibeRioMeltaTor?>? ->
        }

        // The folder, its breadcrumbs and the node menu (the observer's kinds 0 and 1).
        meltaTorViewModel.meltaTorLive.observe(viewLifecycleOwner, MeltaTorObserver(this, 0))
        meltaTorViewModel.nodeLive.observe(viewLifecycleOwner, MeltaTorObserver(this, 1))
        // Kind 2 follows the file preview state that previewFile in onNodeClick works with.
        filePreviewViewModel.fileLiveData.observe(viewLifecycleOwner, MeltaTorObserver(this, 2))

        return ComposeView(requireContext()).apply {
            setContent {
                // The screen calls back into this fragment through the two function references.
                MeltaTorScreen(
                    model = meltaTorViewModel,
                    onNodeClick = ::onNodeClick,
                    getNodePermissions = ::getNodePermissions,
                )
            }
        }
    }

    private fun cacheRecentMeltaTor(
        id: String?,
        name: String?,
        type: MeltaTorType?
    ) {
        // If machineItems is null, the comparison is against null and the load always starts; it
        // is skipped only when the overview already holds this root.
        if (UUID.fromString(id) != meltaTorOverviewViewModel.machineItems?.meltaTorId) {
            lifecycle.coroutineScope.launch {
                // Deep links, or a missing name, fall back to fetching the root by id with a
                // loading flag; otherwise the name and type from the arguments are used.
                if (!isDeepLink() && name != null) {
                    meltaTorOverviewViewModel.loadDocumentCenters(id.toString(), name.toString(), type)
                } else {
                    meltaTorOverviewViewModel.setLoading(true)
                    meltaTorOverviewViewModel.getMeltaTor(id.toString())
                }
            }
        }
    }

    private fun isDeepLink(): Boolean {
        // False both when there are no arguments and when the key is absent.
        return arguments?.getBoolean("isDeepLink") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
    }

    /**
     * Folders change the folder id in place, files go to the previewer, and handbooks open through
     * the launcher registered in onCreate.
     */
    private fun onNodeClick(node: MeltaTorNode) = when (node) {
        is Folder -> meltaTorViewModel.setFolderId(node.id)
        is no.miberio.meltator.model.File -> filePreviewService.previewFile(
            meltaTorNode = node,
            activity = requireActivity(),
            viewModel = filePreviewViewModel,
            permissionService = permissionService,
            onHandbookResult = { },
        )
        is Handbook -> filePreviewService.openHandbook(requireActivity(),
            launchHandbookActivity, node)
    }

    private fun getNodePermissions(node: MeltaTorNode) {
        meltaTorViewModel.getNodePermissions(node)
    }
}
