/*
 * Lays out a screen that stacks a logo above a bordered surface holding the button content,
 * passing the caller's click handler down unchanged through ButtonContent to
 * PlayStoreButtonScreen.
 */
package no.miberio.meltator.view.mibeRioInfoView

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource as color
import no.miberio.meltator.R
import app.ui.showHeaderBody
import app.ui.contentSurface

@Composable
fun ActionButton(
    onButtonClick: () -> Unit
) {
    showHeaderBody("") {
        // The column fills all available space on a rectangular background from the almostgray
        // resource, with its children aligned to the start edge.
        Column(Modifier.background(color(R.color.almostgray), RectangleShape).fillMaxHeight().fillMaxSize(), horizontalAlignment = Alignment.Start) {
            ButtonUpdater()

            // The surface spans the column's width, with a 1dp gray border on 12dp rounded
            // corners.
            contentSurface(Modifier.fillMaxWidth().border(1.dp, color(R.color.gray), RoundedCornerShape(12.dp))) {

                ButtonContent(onButtonClick)
            }
        }
    }
}

@Composable
private fun ButtonUpdater() = AppLogo()

@Composable
private fun ButtonContent(onButtonClick: () -> Unit) = PlayStoreButtonScreen(onButtonClick)
