/*
 * Draws a 60dp-high, full-width row with 20dp horizontal padding, holding a 24dp icon followed by
 * a one-line text label, both vertically centered. The label is capped at 200dp wide, never wraps,
 * and ends in an ellipsis when too long. Its 4dp start padding separates it from the icon. Its
 * color comes from a color resource rather than the theme.
 */
package no.miberio.meltator.view.mibeRioInfoView

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.miberio.meltator.R

@Composable
fun AppLogo()
{
    // The height is set before the padding, so the padding only shrinks the content area
    // horizontally.
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .padding(
                horizontal = 20.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
       // With a null contentDescription, accessibility services treat the icon as decorative and
       // skip it.
       Image(
            painter = painterResource(R.drawable.ic_sd_logo_icon_yellow),
            contentDescription = null,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
        )
        // Logo text
        Text(
            text = "Planwise",
            fontSize = 20.sp,
            color = colorResource(R.color.grayest),
            modifier = Modifier
                .widthIn(max = 200.dp)
                .padding(start = 4.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
