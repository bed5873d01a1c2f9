/*
 * Draws one node as a full-width entry: a row holding a title button with the node's icon, a badge
 * shown only for public nodes and a more-options button, followed by a divider. Both click
 * handlers receive the same node back, so the caller decides what opening or options actions do.
 */
package meltator.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import components.renderMoreButton
import app.ui.showBadge
import no.miberio.meltator.model.MeltaTorNode

// Spacing used around and between the parts of a node item
val spacingSmall: Dp = 6.dp
val spacingMedium: Dp = 12.dp
val spacingLarge: Dp = 24.dp

/**
 * Presents a clickable document center node item
 * */
@Composable
fun documentNodeItem(
    node: MeltaTorNode,
    onContentClick: (MeltaTorNode) -> Unit,
    onOptionsClick: (MeltaTorNode) -> Unit
) {
    // The outer padding is 24dp left and right and 12dp top and bottom, and spacedBy puts a 6dp
    // gap between the row and the divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingLarge, vertical = spacingMedium),
        verticalArrangement = Arrangement.spacedBy(spacingSmall)
    ) {
        // Render title with clickable content
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f) the title takes whatever width the badge and more button leave, so a
            // long name wraps to at most two lines instead of pushing them off the row. The icon's
            // own badge stays off because the row shows the public badge separately.
            PrimaryButton(
                node.name,
                modifier = Modifier.weight(1f),
                icon = {
                    nodeIcon(node.iconResourceId, 26.dp, showBadge = false)
                },
                maxLines = 2,
                onClick = { onContentClick(node) }
            )

            // Private nodes add nothing here, so their more button sits right after the title.
            if(node.isPublic) {
                showBadge(modifier = Modifier.size(24.dp))
            }

            renderMoreButton(
                iconSize = 24.dp,
                onClick = {
                    onOptionsClick(node)
                }
            )
        }

        // Gives each entry a line underneath, which separates entries when they are stacked in a
        // list.
        Divider()
    }
}
