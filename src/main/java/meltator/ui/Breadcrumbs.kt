package meltator.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.arrowIcon
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.Breadcrumb
import no.miberio.meltator.viewmodel.MeltaTorViewModel

/**
 * A composable that displays a horizontal list of breadcrumbs for navigation.
 *
 * @param breadcrumbs The list of breadcrumb items to display.
 * @param meltaTorViewModel The main view model, used for navigation actions.
 * @param modifier Modifier for styling the composable.
 */
@Composable
fun Breadcrumbs(breadcrumbs: List<Breadcrumb>, meltaTorViewModel: MeltaTorViewModel, modifier: Modifier = Modifier) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    LazyRow(
        modifier = modifier.height(60.dp),
        state = listState,
        reverseLayout = false,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Built by index rather than by key, so items keep their position identity when the path
        // changes.
        items(breadcrumbs.size) { index ->
            val breadcrumb = breadcrumbs[index]
            // Only the last crumb counts as selected; the arrow before it also takes the selected
            // colour.
            val isLast = index == breadcrumbs.lastIndex

            // Draw a separator arrow for all but the first item.
            if (index > 0) {
                // Starts at index one, so n crumbs show n - 1 arrows, each tinted to match the
                // crumb after it.
                arrowIcon(
                    color = breadcrumbColor(selected = isLast)
                )
            }
            BreadcrumbItem(breadcrumb, isLast, meltaTorViewModel)
        }

        // Scrolls to the last breadcrumb, or to the start when there are none.
        coroutineScope.launch {
            if (breadcrumbs.isNotEmpty()) {
                // Runs on every recomposition, so each change to the list animates the newest,
                // selected crumb into view.
                listState.animateScrollToItem(breadcrumbs.lastIndex)
            } else {
                listState.animateScrollToItem(0)
            }
        }
    }
}

/**
 * A single item in the breadcrumbs navigation.
 *
 * @param breadcrumb The breadcrumb data for this item.
 * @param selected Whether this item is the currently selected one (i.e., the last one).
 * @param meltaTorViewModel The main view model for handling navigation.
 */
@Composable
fun BreadcrumbItem(breadcrumb: Breadcrumb, selected: Boolean, meltaTorViewModel: MeltaTorViewModel) {
    Text(
        text = breadcrumb.name,
        modifier = Modifier
            .widthIn(min = 1.dp, max = 200.dp)
            .padding(horizontal = 19.dp, vertical = 0.dp)
            .clickable { meltaTorViewModel.setFolderId(breadcrumb.id) },
        color = breadcrumbColor(selected),
        fontSize = 20.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}

/**
 * Determines the color of a breadcrumb item based on whether it is selected.
 */
@Composable
fun breadcrumbColor(selected: Boolean): Color = if (selected) colorResource(R.color.almostblack) else colorResource(R.color.grayer)
