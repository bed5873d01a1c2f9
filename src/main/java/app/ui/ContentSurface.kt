/*
 * Wraps any composable content in a box with a white background. The box is clipped to a shape
 * that, by default, rounds only the top two corners by 12dp.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import no.miberio.meltator.R

@Composable
fun contentSurface(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    content: @Composable () -> Unit
) {

    // Clip comes before background, so the white fill follows the rounded corners. With the order
    // reversed, the background would draw as a full rectangle, and only the content would be
    // clipped.
    Box(
        modifier = modifier
            .clip(shape)
            .background(color = colorResource(id = R.color.white)),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }

}
