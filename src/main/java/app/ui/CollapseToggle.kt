/*
 * Shows a right-aligned, underlined link-colored label that flips a caller-owned collapsed flag on
 * each tap. The caller keeps the MutableState and reads it elsewhere to decide what to show, while
 * the label itself reads the more string while collapsed and the less string while expanded.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.miberio.meltator.R

@Composable
fun CollapseToggle(collapsed: MutableState<Boolean>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {

            // Both paddings come before clickable, so the 15dp end and bottom margins sit outside
            // the tappable area.
            Text(
                text = if (collapsed.value) stringResource(id = R.string.common_more) else stringResource(id = R.string.common_less),
                modifier = Modifier
                    .padding(end = 15.dp)
                    .padding(bottom = 15.dp)
                    .clickable {
                        // Example: with the flag true the label says more; one tap sets it false,
                        // every reader of the state recomposes, and the label says less.
                        collapsed.value = !collapsed.value
                    },
                color = colorResource(R.color.link_blue),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
    }
}
