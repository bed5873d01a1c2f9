/*
 * Drives the real login screen in a launched MainActivity against a local GraphQL server. It
 * checks the field errors for blank input, the dialog for a wrong password, the stored tokens with
 * navigation to the overview on success, and the progress dialog. The server's operationLog shows
 * which requests were made.
 */
package no.miberio.meltator.view.login

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import no.miberio.meltator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

/** Issue 8 from MainActivity against the GraphQL stand-in: log in (blank fields, wrong password) and the right password. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = StandInServer()

    private val server get() = app.server
    private val context get() = app.context

    @Before
    fun start() {
        app.launch()
        // Every test starts from the login screen, once the launch has settled.
        app.waitFor { app.destination() == R.id.loginFragment }
    }

    private fun destination() = app.destination()
    private fun waitFor(condition: () -> Boolean) = app.waitFor(condition)
    private fun logIn(username: String, password: String) = app.logIn(compose, username, password)

    private fun latestMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun blankFieldsShowTheFieldErrors() {
        logIn("", "")
        compose.onNodeWithText(context.getString(R.string.view_login_error_username_empty)).assertExists()
        logIn("ola@fjordbygg.no", "")
        compose.onNodeWithText(context.getString(R.string.view_login_error_password_empty)).assertExists()
        assertEquals(R.id.loginFragment, destination())
        // Neither blank sign-in sent any request to the server.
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
        // Waits for both the overview screen and the CheckToken request that follows the sign-in.
        waitFor { destination() == R.id.overview && server.operationLog.contains("CheckToken") }
        val prefs = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
        // A non-empty refresh token shows that the login answer was stored.
        assertNotEquals("", prefs.getString("REFRESH_TOKEN", "")!!)
    }

    @Test
    fun aSignInShowsTheProgressDialogUntilItsAnswer() {
        logIn("ola@fjordbygg.no", "wrong")
        waitFor { latestMessage() == context.getString(R.string.network_graphql_errors_wrong_username_or_password) }
        val progress = state.DialogState.progressDialog!!
        // The progress dialog was shown during the sign-in and is hidden once the error message
        // appears.
        assertTrue(ShadowDialog.getShownDialogs().contains(progress) && !progress.isShowing)
    }
}
