package no.miberio.meltator

import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun withoutStoredTokenTheLoginScreenShowsWithoutBottomNavigation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.loginFragment, navController.currentDestination?.id)
        assertEquals(View.GONE, activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).visibility)
    }
}
