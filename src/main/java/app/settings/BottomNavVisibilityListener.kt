package app.settings

import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationView

import no.miberio.meltator.R

import q3.j_2
import q3.v_2

class BottomNavVisibilityListener(private val bottomNav: BottomNavigationView) : j_2.b_2 {
    override fun a(controller: j_2, destination: v_2) {
        when (destination.r) {
            // Login and environment-picker screens hide the bottom navigation; every other
            // destination shows it.
            R.id.loginFragment, R.id.devPickerFragment -> bottomNav.setVisibility(View.GONE)
            else -> bottomNav.setVisibility(View.VISIBLE)
        }
    }
}
