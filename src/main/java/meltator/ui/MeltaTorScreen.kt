/*
 * Composables for the folder screen: a header with a more button, breadcrumbs, the folder's
 * children shown as a list or a grid, and a toggle for the layout mode. MeltaTorScreen reads its
 * values from MeltaTorViewModel. It passes the node callbacks down through MeltaTorList into
 * FolderContentBody. The layout mode comes from the view model's listModeLive. The toggle runs
 * ToggleListModeTask in the view model's coroutine scope.
 */
package meltator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.meltator.jobs.ToggleListModeTask
import app.ui.HeaderBodyLayout
import app.ui.MoreButton
import app.ui.contentSurface
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorViewModel

@Composable
fun MeltaTorScreen(
    viewModel: MeltaTorViewModel,
    onNodeClick: (node: MeltaTorNode) -> Unit,
    onNodeOptionsClick: (node: MeltaTorNode) -> Unit,
) {
    // The header text and breadcrumbs are read from the view model's current values each time this
    // composes.
    val headerText = viewModel.name.value.toString()
    val breadcrumbs = viewModel.breadcrumbItems.value

    // The more button opens options for the current folder. It is handed the same callback that
    // handles a node's options.
    HeaderBodyLayout(headerText,
        headerColumnContent = { MoreButton(size = 24f) { viewModel.openCurrentFolderOptions(onNodeOptionsClick) } }
    ) {
        Column(modifier = Modifier
            .background(colorResource(R.color.almostgray), RectangleShape)
            .fillMaxHeight()
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Breadcrumbs and the list appear only when the latest result is a
            // GraphQLResult.Success. For any other result the gray column stays empty.
            if (viewModel.meltaTorLive.value is GraphQLResult.Success) {
                Breadcrumbs(breadcrumbs, viewModel)
                MeltaTorList(
                    viewModel = viewModel,
                    onNodeClick = onNodeClick,
                    onNodeOptionsClick = onNodeOptionsClick
                )
            }
        }
    }
}

// Shows nothing until the list mode is known
@Composable
fun MeltaTorList(
    viewModel: MeltaTorViewModel,
    onNodeClick: (node: MeltaTorNode) -> Unit,
    onNodeOptionsClick: (node: MeltaTorNode) -> Unit,
) {

    val flow = viewModel.listModeLive
    // Observing as state recomposes the list whenever the live mode changes. The value stays null
    // until the first emission.
    val listMode = flow.observeAsState()

    listMode.value?.let { mode ->
        val items = viewModel.folderItems.value
        val gray = colorResource(R.color.gray)

        contentSurface(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, gray, RoundedCornerShape(12.dp))
        ) {
            // The mode is passed as isGridView, so true means grid and false means list. Node taps
            // go to onAction and option taps go to onOpenFolderSettings.
            FolderContentBody(
                children = items,
                viewModel = viewModel,
                isGridView = mode,
                onAction = onNodeClick,
                onOpenFolderSettings = onNodeOptionsClick
            )
        }
    }
}

@Composable
fun MeltaTorToggle(viewModel: MeltaTorViewModel, checked: Boolean) {
    Row(modifier = Modifier
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Filler pushes the toggle to the end
        Spacer(modifier = Modifier.weight(1f))
        // checked only sets what the toggle shows. A tap launches ToggleListModeTask in
        // viewModelScope, so the task is cancelled if the view model is cleared.
        ViewModeToggle(
            isGridView = checked,
            onClick = {
                viewModel.viewModelScope.launch {
                    ToggleListModeTask(viewModel).run()
                }
            }
        )
    }
}
