package no.miberio.meltator.view.meltaTor

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.files.FilePreviewer
import app.files.PermissionHelper
import no.miberio.meltator.model.File
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.FilePreviewViewModel
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.MeltaTorViewModel
import java.util.WeakHashMap

// The members MeltaTorFragment calls under other names than the view models and screens have.

/** The folder screen with the argument names the fragment gives it. */
@Composable
fun MeltaTorScreen(
    model: MeltaTorViewModel,
    onNodeClick: (MeltaTorNode) -> Unit,
    getNodePermissions: (MeltaTorNode) -> Unit,
) = meltator.ui.MeltaTorScreen(model, onNodeClick, getNodePermissions)

/** Previews a file; a handbook never reaches here, so onHandbookResult is what a failed preview runs. */
fun FilePreviewer.previewFile(
    meltaTorNode: File,
    activity: FragmentActivity,
    viewModel: FilePreviewViewModel,
    permissionService: PermissionHelper,
    onHandbookResult: () -> Unit,
) = previewFile(meltaTorNode, activity, viewModel, permissionService, onHandbookResult)

private val openCentres = WeakHashMap<MeltaTorOverviewViewModel, MibeRioMeltaTor?>()

/** The centre the folder screen has open, null once the user went back from it. */
val MeltaTorOverviewViewModel.machineItems: MibeRioMeltaTor?
    get() = openCentres[this]

fun MeltaTorOverviewViewModel.setRecentlyVisited(centre: MibeRioMeltaTor?) {
    openCentres[this] = centre
}

/** Records the opened centre as recently visited (newest first). */
fun MeltaTorOverviewViewModel.loadDocumentCenters(meltaTorId: String, name: String, type: MeltaTorType?) =
    recordRecentlyVisited(meltaTorId, name, type ?: MeltaTorType.Unknown)

// Nothing posts to these three: the folder, its breadcrumbs and the node menu come through
// meltaTorLive and nodeLive (MeltaTorObserver). They keep the fragment's empty observers compiling.
val MeltaTorViewModel.machineResultLive: LiveData<GraphQLResult<MibeRioMeltaTor>>
    get() = MutableLiveData()

val MeltaTorViewModel.rootResultLive: LiveData<GraphQLResult<MeltaTorNode?>>
    get() = MutableLiveData()

val MeltaTorViewModel.projectResultLive: LiveData<GraphQLResult<MibeRioMeltaTor?>?>
    get() = MutableLiveData()
