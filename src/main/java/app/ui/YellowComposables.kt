/*
 * Holds a reassignable composable showing an indeterminate circular progress indicator in the
 * yellow resource colour, resolved at composition time.
 */
package app.ui

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import no.miberio.meltator.R

object YellowComposables {
    @JvmField
    var progressIndicatorContent: @Composable () -> Unit = {
            CircularProgressIndicator(color = colorResource(R.color.miberio_yellow))
    }
}
