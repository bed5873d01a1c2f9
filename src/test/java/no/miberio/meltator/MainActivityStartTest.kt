/*
 * Starts MainActivity under Robolectric to check its first screen and layout, and how it picks an
 * environment from the shared preferences file.
 */
package no.miberio.meltator

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.settings.SDEnvironments
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        // Navigation posted during setup runs only after the main looper has been drained.
        ShadowLooper.idleMainLooper()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.loginFragment, navController.currentDestination?.id)
        assertEquals(View.GONE, activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).visibility)
    }

    @Test
    fun noActionBarCoversTheScreensOwnHeader() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(activity.supportActionBar)
        // The content view starts at y 0 in its window, so nothing is drawn above the screen's own
        // header.
        assertEquals(0, IntArray(2).also { activity.requireViewById<View>(android.R.id.content).getLocationInWindow(it) }[1])
    }

    @Test
    fun aStoredEnvironmentIsUsedOnlyWhenAllThreeUrlsAreSet() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
        prefs.edit().putString("URL_WEB", "http://127.0.0.1:1/").putString("URL_BFF", "http://127.0.0.1:1/graphql")
            .putString("URL_MOBILE_API", " ").commit()
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(SDEnvironments.master, SDEnvironments.environmentData.value)

        prefs.edit().putString("URL_MOBILE_API", "http://127.0.0.1:1/mobile-api/").commit()
        // Once all three URLs are set, create() alone is enough for the stored BFF URL to be used.
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals("http://127.0.0.1:1/graphql", SDEnvironments.environmentData.value?.bffUrl)
    }
}
