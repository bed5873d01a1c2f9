package meltator.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.InfoText
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.viewmodel.MeltaTorViewModel

/**
 * Composable that displays the content of a folder, either as a grid or a list.
 * It handles empty state and view type toggling.
 *
 * @param children List of document center nodes to display.
 * @param viewModel The main view model for the document center.
 * @param isGridView Whether to show the content in a grid (true) or list (false).
 * @param onAction Action invoked for each node.
 * @param onOpenFolderSettings Callback to open folder settings.
 */
@Composable
fun FolderContentBody(
    children: List<MeltaTorNode>,
    viewModel: MeltaTorViewModel,
    isGridView: Boolean,
    onAction: (MeltaTorNode) -> Unit,
    onOpenFolderSettings: (MeltaTorNode) -> Unit) {
    if (children.isNotEmpty()) {
        // Keyed on the list itself, so any new children list animates, including one equal in
        // content to the last.
        AnimatedContent(children) { list ->
            nodeGrid(
                list,
                !isGridView,
                onAction,
                onOpenFolderSettings
            )
        }
    } else {
        // With no children, tapping the notice opens settings for the current folder; it does
        // nothing when folderLive holds null.
        InfoText(stringResource(R.string.view_folder_no_content),
            onClick = {
                viewModel.folderLive.value?.let {
                    onOpenFolderSettings(it)
                }
            })
    }
    // The toggle button for switching between grid and list view
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) { MeltaTorToggle(viewModel, isGridView) }
}
