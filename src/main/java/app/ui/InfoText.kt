/*
 * Centers a grey message in all the space it is given, adding a submit button below it only when a
 * click handler is supplied.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.miberio.meltator.R

@Composable
fun InfoText(
    text: String,
    modifier: Modifier = Modifier,
    onClick:(()->Unit)? = null
) {
    // fillMaxSize is chained onto the caller's modifier, so the column always claims the full
    // space before centering; the 45dp side padding narrows the lines of text.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 45.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(bottom = 18.dp),
            color = colorResource(R.color.grayer),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        // With onClick null no button is drawn and only the message remains.
        if (onClick != null) {
            SubmitButton(padding = 70, onClick = onClick)
        }
    }
}
