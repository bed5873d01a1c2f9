package no.miberio.meltator.view.login

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.SDEnvironments
import no.miberio.meltator.MainActivity
import no.miberio.meltator.R
import no.miberio.meltator.model.SDEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Issue 8 from MainActivity against the GraphQL stand-in: log in (blank fields, wrong password) and the right password. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer()
    private lateinit var context: Context
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        server.start(0)
        context = ApplicationProvider.getApplicationContext()
        SDEnvironments.store.saveEnvironment(context, SDEnvironment("stand-in", server.webUrl, server.bffUrl, server.mobileApiUrl))
        shadowOf(Looper.getMainLooper()).idle()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor { destination() == R.id.loginFragment }
    }

    @After
    fun stop() {
        scenario.close()
        server.stop()
    }

    private fun destination(): Int? {
        var id: Int? = null
        scenario.onActivity { id = it.navController.currentDestination?.id }
        return id
    }

    /** Lets the main looper and the stand-in's answers run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private fun logIn(username: String, password: String) {
        if (username.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[0].performTextInput(username)
        if (password.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        compose.onNodeWithText(context.getString(R.string.view_login_button)).performClick()
    }

    private fun latestMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun blankFieldsShowTheFieldErrors() {
        logIn("", "")
        compose.onNodeWithText(context.getString(R.string.view_login_error_username_empty)).assertExists()
        logIn("ola@fjordbygg.no", "")
        compose.onNodeWithText(context.getString(R.string.view_login_error_password_empty)).assertExists()
        assertEquals(R.id.loginFragment, destination())
        assertTrue(server.operationLog.isEmpty())
    }

    @Test
    fun wrongPasswordShowsItsDialog() {
        logIn("ola@fjordbygg.no", "wrong")
        waitFor { latestMessage() == context.getString(R.string.network_graphql_errors_wrong_username_or_password) }
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun rightPasswordStoresTheTokensAndOpensDocuments() {
        logIn("ola@fjordbygg.no", "ola-secret")
        waitFor { destination() == R.id.overview }
        val prefs = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
        assertNotEquals("", prefs.getString("REFRESH_TOKEN", "")!!)
        assertTrue(server.operationLog.contains("CheckToken"))
    }
}
