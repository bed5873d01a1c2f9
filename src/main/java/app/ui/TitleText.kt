/*
 * Stacks a small grey label above larger dark body text in a top-arranged column; the caller's
 * modifier applies to the column only, not to either text.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import no.miberio.meltator.R

@Composable
fun TitleText(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        // 16sp here against 23sp below makes the title read as secondary to the value.
        Text(
            text = title,
            modifier = Modifier,
            color = colorResource(R.color.grayest),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // No maxLines is set, so long text wraps first; the ellipsis only shows when the height
        // runs out.
        Text(
            text = text,
            modifier = Modifier,
            color = colorResource(R.color.almostblack),
            fontSize = 23.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis
        )
    }
}
