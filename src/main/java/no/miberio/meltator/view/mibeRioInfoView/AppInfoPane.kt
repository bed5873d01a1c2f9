/*
 * Shows two centered text resources in a full-width column: a bold heading above a body paragraph,
 * both at 14sp.
 */
package no.miberio.meltator.view.mibeRioInfoView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.miberio.meltator.R

@Composable
fun AppInfo() {
    // The 34dp horizontal padding narrows the text area on both sides, so centered lines wrap
    // before reaching the screen edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 34.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading's 34dp top padding spaces it from whatever is above the column, and its 8dp
        // bottom padding separates it from the body.
        Text(
            text = stringResource(R.string.view_miberio_info_top_text),
            modifier = Modifier
                .padding(
                    top = 34.dp,
                    bottom = 8.dp
                ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // A 20sp line height on 14sp text adds space between the body's wrapped lines.
        Text(
            text = stringResource(R.string.view_miberio_info_info_text),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )

    }
}
