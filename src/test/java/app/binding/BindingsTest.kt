/*
 * Inflates generated view bindings under the app theme and checks that their view fields are set,
 * that the environment picker binds both ways to EnvPickerViewModel and writes the three URLs to
 * shared preferences, and that both deep-link forms resolve only to MainActivity.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.meltator.remote.EnvironmentSource
import no.miberio.meltator.R
import no.miberio.meltator.model.SDEnvironment
import no.miberio.meltator.viewmodel.EnvPickerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Layouts that use theme attributes need a themed context to inflate, hence the wrapper around
     * the application context.
     */
    private val context = ContextThemeWrapper(app, R.style.Theme_MeltaTor)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun optionsMenuFindsItsViews() {
        // With attachToRoot false the FrameLayout only supplies layout parameters; the inflated
        // view is not added to it.
        val binding = OptionsMenuBinding.inflate(inflater, FrameLayout(context), false)
        listOf(binding.layout, binding.titleIcon, binding.titleTextView, binding.separator, binding.optionsMenuListView).forEach { assertNotNull(it) }
    }

    @Test
    fun companyOverviewFindsItsViews() {
        val binding = OverviewBinding.inflate(inflater, FrameLayout(context), false)
        listOf(binding.button, binding.emptyStateText, binding.composeView, binding.form).forEach { assertNotNull(it) }
    }

    @Test
    fun envPickerShowsTheModelAndSavesTheThreeUrls() {
        val binding = EnvPickerBinding.inflate(inflater, FrameLayout(context), false) as EnvPickerBindingImpl
        // The source posts nothing, so only the values set in this test reach the model.
        val viewModel = EnvPickerViewModel(object : EnvironmentSource {
            override fun loadEnvironments(result: MutableLiveData<List<SDEnvironment>>) {}
        })
        binding.setViewModel(viewModel)
        // DevPickerFragment's picks: name <- web URL, id <- BFF URL, url <- mobile-API URL.
        viewModel.selectedWebUrl.value = "https://web.test"
        viewModel.selectedBffUrl.value = "https://bff.test"
        // One-way bindings are applied lazily; executePendingBindings runs them now so the edit
        // text already shows the BFF value.
        binding.executePendingBindings()
        assertEquals("https://bff.test", binding.bffUrlEdit.text.toString())
        binding.mobileApiUrlEdit.setText("https://api.test")
        // setText goes through the two-way binding into the model synchronously.
        assertEquals("https://api.test", viewModel.selectedMobileApiUrl.value)
        // The save button stores the custom environment, then navigates (no controller here).
        runCatching { binding.cancelButton.performClick() }
        // Runs work the click posted to the main looper before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = app.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
        assertEquals("https://web.test", prefs.getString("URL_WEB", null))
        assertEquals("https://bff.test", prefs.getString("URL_BFF", null))
        assertEquals("https://api.test", prefs.getString("URL_MOBILE_API", null))
    }

    @Test
    fun deepLinksOpenMainActivity() {
        for (link in listOf("miberio-dc://open?rootId=r1&name=n&isProject=1", "https://web.prod-no.example/a/b/machine/r1/n1")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // The BROWSABLE category must be in the link's intent filter for it to match; the list
            // holding one name means no other activity claims the link.
            assertEquals(listOf("no.miberio.meltator.MainActivity"), app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name })
        }
    }
}
