/*
 * Draws a tappable 44 by 44 dp box with a more icon and a label word, and offers a shorter
 * overload that keeps the default icon modifier.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.miberio.meltator.R

@Composable
fun renderMoreButton(size: Float, modifier: Modifier = Modifier, onClick: () -> Unit) =
    Box(
        modifier = Modifier.size(44.dp, 44.dp).clickable(onClick = onClick)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_header_more),
            contentDescription = null,
            modifier = modifier.width(size.dp).height(size.dp).align(Alignment.CenterStart)
        )
        // The label sits in the bottom-left corner of the same box, below the icon.
        PlaceholderWord(R.string.common_more, Modifier.align(Alignment.BottomStart))
    }

/** renderMoreButton under the name the folder screen calls it by. */
@Composable
fun MoreButton(size: Float, onClick: () -> Unit) = renderMoreButton(size, onClick = onClick)
