/*
 * Draws the ic_badge_shared drawable with no content description, so accessibility services skip
 * it; size and placement come from modifier.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import no.miberio.meltator.R

/**
 * Shows the shared badge drawable.
 */
@Composable
fun showBadge(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_badge_shared),
        contentDescription = null,
        modifier = modifier
    )
}
