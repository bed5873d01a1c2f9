/*
 * Draws a square right-arrow icon, 15dp on each side, tinted with the colour the caller gives. A
 * second overload takes the colour as a packed Long, turns it into a Color and hands it to the
 * first.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import no.miberio.meltator.R

@Composable
fun arrowIcon(
    modifier: Modifier = Modifier,
    color: Color
) {
    val size = 15f

    val icon = R.drawable.ic_right_arrow

    // The null content description means accessibility services treat the arrow as decoration and
    // do not announce it.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier
            .width(size.dp)
            .height(size.dp),
        tint = color
    )
}

/** arrowIcon with the colour given as its packed value, as the search results pass it. */
@Composable
fun arrowIcon(modifier: Modifier = Modifier, tint: Long) = arrowIcon(modifier, Color(tint.toULong()))
