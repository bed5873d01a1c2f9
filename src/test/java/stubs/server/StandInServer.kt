package stubs.server

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.SDEnvironments
import no.miberio.meltator.MainActivity
import no.miberio.meltator.R
import no.miberio.meltator.model.SDEnvironment
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the GraphQL stand-in for each test and saves it as the app's server environment; launches and drives MainActivity on it. */
class StandInServer : ExternalResource() {
    val server = StubServer()
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var scenario: ActivityScenario<MainActivity>

    override fun before() {
        forgetDialogs()
        server.start(0)
        SDEnvironments.store.saveEnvironment(context, SDEnvironment("stand-in", server.webUrl, server.bffUrl, server.mobileApiUrl))
        shadowOf(Looper.getMainLooper()).idle()
    }

    override fun after() {
        if (::scenario.isInitialized) scenario.close()
        server.stop()
        forgetDialogs()
    }

    /**
     * The app keeps its progress dialogs in static holders, and one left from an earlier test's activity can't be shown
     * again; FileProvider keeps each authority's roots in a static cache, which would point a test at an earlier one's folders.
     */
    private fun forgetDialogs() {
        state.DialogState.progressDialog = null
        loading.LoadingDialog.dialog = null
        progress.ProgressDialogHolder.dialog = null
        app.progress.DialogState.dialog = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Launches MainActivity (with the given intent, such as a deep link) and waits for its first screen. */
    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> {
        scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
        waitFor { destination() != null }
        return scenario
    }

    fun <T> onActivity(block: (MainActivity) -> T): T {
        var result: T? = null
        scenario.onActivity { result = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun destination(): Int? = onActivity { it.navController.currentDestination?.id }

    /** Waits for the destination and lets the main looper run a while longer: it must stay there. */
    fun staysAt(id: Int) {
        waitFor { destination() == id }
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        org.junit.Assert.assertEquals(id, destination())
    }

    /** Lets the main looper and the stand-in's answers run until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    /** Types the credentials into the login screen and presses its button. */
    fun logIn(compose: ComposeTestRule, username: String, password: String) {
        if (username.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[0].performTextInput(username)
        if (password.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        compose.onNodeWithText(context.getString(R.string.view_login_button)).performClick()
    }

    /** Launches MainActivity, logs in and waits for the Documents tab. */
    fun openDocuments(compose: ComposeTestRule, username: String = "ola@fjordbygg.no", password: String = "ola-secret") {
        launch()
        waitFor { destination() == R.id.loginFragment }
        logIn(compose, username, password)
        waitFor { destination() == R.id.overview }
    }
}
