/*
 * Composables that draw one node as a tappable row, with an icon, a centred name and an optional
 * options icon on the right. NodeRow places NodeTitleRow beside OptionsIcon. NodeTitleRow combines
 * nodeIcon with NodeName. Taps on the title area and on the options icon go to separate callbacks,
 * and each gets the same node.
 */
package meltator.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.WithWord
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode

@Composable
fun NodeTitleRow(
    node: MeltaTorNode,
    onClick: (node: MeltaTorNode) -> Unit) {
    // The icon and the name form one click target, so a tap on either reports the node.
    Row(
        modifier = Modifier.clickable {
            onClick(node)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        nodeIcon(node.iconResourceId, 52f, isPublic = node.isPublic)
        NodeName(node)
    }
}

@Composable
fun NodeRow(
    node: MeltaTorNode,
    onContentClick: (node: MeltaTorNode) -> Unit,
    onOptionsClick: ((node: MeltaTorNode) -> Unit)?,
    visible: Boolean = true) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .defaultMinSize(minHeight = 80.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1 gives the title all the width the options icon leaves, which keeps the icon at
        // the right edge.
        Box(Modifier.weight(1f)) { NodeTitleRow(node, onContentClick) }
        // When visible is false the options icon is not composed at all, so the row has no options
        // tap target.
        if (visible) {
            OptionsIcon(modifier = Modifier
                .padding(top = 7.5.dp)
                .clickable {
                    // A null onOptionsClick makes a tap on the icon do nothing.
                    onOptionsClick?.invoke(node)
                })
        }
    }
}

@Composable
fun NodeName(node: MeltaTorNode, modifier: Modifier = Modifier) {
    // The height is fixed at 36dp and soft wrapping is off, so a long name is cut with an ellipsis
    // instead of making the row taller.
    Text(
        text = node.name,
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(4.dp),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2
    )
}

@Composable
fun OptionsIcon(modifier: Modifier = Modifier) {
    WithWord(R.string.common_more, modifier) {
        // The image has no content description of its own. It is placed inside WithWord along with
        // the common_more string.
        Image(
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = null,
            modifier = Modifier
                .width(22.5.dp)
                .height(22.5.dp)
        )
    }
}
