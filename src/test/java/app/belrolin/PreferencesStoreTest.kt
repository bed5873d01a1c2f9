/*
 * Checks that PreferencesStoreImpl's list-mode flag starts false and that a toggle made through
 * one instance is read by other instances on the same context, in both directions.
 */
package app.belrolin

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesStoreTest {

    @Test
    fun listModeIsKeptForANewStoreAndTogglesBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferencesStoreImpl(context)
        assertFalse(store.listMode.first())
        store.toggleListMode()
        // A new instance reading true shows the toggle was persisted, not only held by the first
        // instance.
        assertEquals(true, PreferencesStoreImpl(context).listMode.first())
        PreferencesStoreImpl(context).toggleListMode()
        assertEquals(false, store.listMode.first())
    }
}
