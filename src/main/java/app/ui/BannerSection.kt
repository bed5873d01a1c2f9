package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import c2.q_2

/**
 * Shows a dialog while [show] is true; dismiss requests are ignored.
 */
@Composable
fun showBanner(show: Boolean) {
    if (show) {
        // Closes only when the caller recomposes with show set to false. Back presses and outside
        // taps have no effect.
        Dialog(
            onDismissRequest = { },
            properties = q_2(4)
        ) {
            // The dialog's only content is a full-width yellow strip 4 dp tall.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(YellowColor)
            )
        }
    }
}
