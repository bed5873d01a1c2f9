/*
 * Shows a dialog that holds a thin yellow strip and cannot be dismissed while show is true, and
 * provides the yellow colour read from the app's resources.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import no.miberio.meltator.R

/**
 * Shows a dialog while [show] is true; dismiss requests are ignored.
 */
@Composable
fun showBanner(show: Boolean) {
    if (show) {
        // The empty dismiss handler and both disabled dismiss options keep the user from closing
        // it; it goes away only when show turns false and the Dialog leaves composition.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The dialog's only content is a full-width strip 4 dp high.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(YellowColor)
            )
        }
    }
}

/** The miberio yellow of the app's colour resources. */
val YellowColor: Color
    /**
     * The getter must be composable because colorResource reads the current resources.
     */
    @Composable get() = colorResource(R.color.miberio_yellow)
