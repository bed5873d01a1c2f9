/*
 * Hides the bottom navigation bar on the loginFragment and devPickerFragment destinations and
 * shows it on every other one, reacting to each destination change of the NavController it listens
 * to.
 */
package app.settings

import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationView

import no.miberio.meltator.R

import androidx.navigation.NavController
import androidx.navigation.NavDestination

class BottomNavVisibilityListener(private val bottomNav: BottomNavigationView) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space on those screens.
        when (destination.id) {
            R.id.loginFragment, R.id.devPickerFragment -> bottomNav.setVisibility(View.GONE)
            else -> bottomNav.setVisibility(View.VISIBLE)
        }
    }
}
