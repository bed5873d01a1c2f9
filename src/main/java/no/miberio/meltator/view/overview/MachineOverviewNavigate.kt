/*
 * Function object that navigates the given fragment's navigation controller to a destination id
 * with non-null arguments and the shared animation options.
 */
package no.miberio.meltator.view.overview

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.settings.NavAnimations

class MachineOverviewNavigate(
    private val fragment: MachineOverviewFragment
) : (Int, Bundle) -> Unit {
    override fun invoke(id: Int, args: Bundle) {
        fragment.findNavController().navigate(id, args, NavAnimations.animOptions.build())
    }
}
