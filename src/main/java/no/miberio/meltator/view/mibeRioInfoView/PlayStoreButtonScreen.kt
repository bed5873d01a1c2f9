/*
 * Fills the available space with AppInfo at the top and PlayStoreButton at the bottom, passing the
 * click callback on to the button.
 */
package no.miberio.meltator.view.mibeRioInfoView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun PlayStoreButtonScreen(
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        AppInfo()
        // The weighted spacer takes all leftover height, which pushes the button to the bottom of
        // the column.
        Spacer(Modifier.weight(1f))
        PlayStoreButton(onButtonClick = onButtonClick)
    }
}
