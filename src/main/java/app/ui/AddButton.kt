/*
 * Draws a floating action button whose icon sits inside WithWord with the common add string; the
 * fill color, icon and icon tint fall back to app resources unless the caller passes its own.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.miberio.meltator.R

// contentColor fills the button, backgroundColor tints the icon
@Composable
fun AddButton(
    onClick: () -> Unit,
    contentColor: Color = colorResource(R.color.miberio_yellow),
    icon: Painter = painterResource(R.drawable.ic_add_24),
    backgroundColor: Color = colorResource(R.color.almostblack)
) {
    FloatingActionButton(
        onClick = onClick,
        backgroundColor = contentColor,
        content = { WithWord(R.string.common_add) {
            // The icon is forced to 24dp whatever the painter's own size, and its null
            // contentDescription means the icon adds no spoken label of its own.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = backgroundColor
            )
        } }
    )
}
