package meltator.ui

import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.Folder
import no.miberio.meltator.viewmodel.MeltaTorViewModel

/**
 * An action that passes the view model's current folder, if there is one,
 * to [onOpenFolderSettings].
 *
 * @param viewModel The [MeltaTorViewModel] which holds the current folder state.
 * @param onOpenFolderSettings The callback to be invoked with the current folder node.
 */
class OpenCurrentFolderCallback(
    val viewModel: MeltaTorViewModel,
    val onOpenFolderSettings: (MeltaTorNode) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Read at call time rather than construction, so the folder open at the moment of the tap
        // is used.
        val folder: Folder? = viewModel.folderLive.value
        // With no current folder the callback is skipped and the tap does nothing.
        folder?.let {
            onOpenFolderSettings(it)
        }
    }
}

/** Opens the settings of the folder shown now, if there is one. */
fun MeltaTorViewModel.openCurrentFolderOptions(onOpenFolderSettings: (MeltaTorNode) -> Unit) =
    OpenCurrentFolderCallback(this, onOpenFolderSettings)()
