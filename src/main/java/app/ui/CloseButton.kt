package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import no.miberio.meltator.R

@Composable
fun closeButton(onClose: () -> Unit) {

    val drawable = painterResource(id = R.drawable.ic_cross)
    val size = 30f

    // Padding comes after the size, so the 12dp is taken from inside the 30dp box, leaving the
    // cross 18dp wide. Clickable comes last, so only that inner area reacts to taps.
    // The word before the cross takes the same taps.
    Row(verticalAlignment = Alignment.CenterVertically) {
        PlaceholderWord(R.string.common_close, Modifier.clickable(onClick = onClose))
        Image(
            painter = drawable,
            contentDescription = null,
            modifier = Modifier
                .width(size.dp)
                .height(size.dp)
                .padding(end = 12.dp)
                .clickable(onClick = remember(onClose) { { onClose() } })
        )
    }
}

/** closeButton under the name the details sheet calls it by. */
@Composable
fun CloseButton(onClose: () -> Unit) = closeButton(onClose)
