/*
 * Holds a reassignable composable that draws the arrow icon tinted with the almostblack resource
 * colour.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import no.miberio.meltator.R

object ThemedComposables {
    @JvmField
    var arrowIconContent: @Composable () -> Unit = {
            arrowIcon(color = colorResource(R.color.almostblack))
    }
}
