/*
 * Draws node icons and lays out nodes in a lazy grid. When compact is true, nodeGrid uses one
 * column of documentNodeItem entries. Otherwise it uses three columns of NodeRow cells. Both click
 * callbacks pass straight through, with each cell handing back its own node. nodeIcon draws a
 * square drawable with an optional corner badge, and its Float overload converts a plain number to
 * dp before calling it.
 */
package meltator.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.showBadge
import no.miberio.meltator.model.MeltaTorNode

/**
 * The caller's modifier goes on the Image rather than the Box, and width and height are chained
 * after it, so iconSize sets the final size.
 */
@Composable
fun nodeIcon(
    @DrawableRes iconResourceId: Int,
    iconSize: Dp,
    modifier: Modifier = Modifier,
    showBadge: Boolean = false
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(iconResourceId),
            contentDescription = null,
            modifier = modifier.width(iconSize).height(iconSize)
        )

        if(showBadge) {
            // Box centers every child, so the 20dp badge starts over the icon's center, and the
            // 5dp offset moves it right and down from there.
            showBadge(modifier = Modifier
                .size(20.dp)
                .offset(5.dp, 5.dp))
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun nodeGrid(
    nodes: List<MeltaTorNode>,
    compact: Boolean,
    onNodeClick: (node: MeltaTorNode) -> Unit,
    onNodeOptionsClick: (node: MeltaTorNode) -> Unit,
    modifier: Modifier = Modifier
) {
    // Passing true for compact gives one column, and passing false gives three.
    LazyVerticalGrid(
        columns = GridCells.Fixed(if(compact) 1 else 3),
        modifier = modifier,
        // Room under the last row for the list/grid toggle, which lies over the list's bottom end.
        contentPadding = PaddingValues(bottom = 88.dp),
    ) {
        // Items are created by index with no keys, so each cell is identified by its position in
        // nodes.
        items(nodes.size) { index ->
            val node = nodes[index]

            if(compact) {
                documentNodeItem(
                    node,
                    onContentClick = onNodeClick,
                    onOptionsClick = onNodeOptionsClick
                )
            } else {
                NodeRow(
                    node = node,
                    onContentClick = onNodeClick,
                    onOptionsClick = onNodeOptionsClick
                )
            }
        }
    }
}

/** nodeIcon with the size in dp as a plain number and the badge flag named for what it shows. */
@Composable
fun nodeIcon(@DrawableRes iconResourceId: Int, iconSize: Float, isPublic: Boolean) =
    nodeIcon(iconResourceId, iconSize.dp, showBadge = isPublic)
