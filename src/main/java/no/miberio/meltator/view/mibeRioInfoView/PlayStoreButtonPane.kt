/*
 * Shows one Submit-styled text button centred in a column that fills the parent's height, and
 * hands its clicks to the caller's callback.
 */
package no.miberio.meltator.view.mibeRioInfoView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.ButtonStyle
import app.ui.TextButton
import no.miberio.meltator.R

/**
 * The caller decides what a click does; this composable holds no state of its own.
 */
@Composable
fun PlayStoreButton(onButtonClick: () -> Unit) {
    // fillMaxHeight makes the column as tall as the parent allows, so the button sits centred in
    // that height.
    Column(
        modifier = Modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The wrapping lambda calls onButtonClick with no arguments whenever TextButton invokes
        // it.
        app.ui.TextButton(
            text = stringResource(R.string.view_miberio_info_take_me_to_play_store),
            buttonStyle = app.ui.ButtonStyle.Submit,
            onButtonClick = {
                onButtonClick()
            }
        )
    }
}
