/*
 * Function object that navigates through the navigation controller found from a Compose view,
 * passing the destination id, optional arguments and the shared animation options.
 */
package no.miberio.meltator.view.overview

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.settings.NavAnimations

class ComposeViewNavigate(
    private val composeView: ComposeView
) : (Int, Bundle?) -> Unit {
    override fun invoke(id: Int, args: Bundle?) {
        composeView.findNavController().navigate(id, args, NavAnimations.animOptions.build())
    }
}
