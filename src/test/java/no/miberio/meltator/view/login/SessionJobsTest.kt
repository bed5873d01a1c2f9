/*
 * Drives MainActivity's session start-up against the server held by the StandInServer rule. Each
 * test seeds the app's shared preferences, the companion app's content provider or the server's
 * settings, then launches the activity and waits for a navigation destination, a dialog or a
 * started intent. It then checks the server's operation log, the preferences the app saved or the
 * dialogs Robolectric recorded. Preferences are written with commit before launch so the activity
 * reads the seeded session on its first start.
 */
package no.miberio.meltator.view.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.belrolin.RecentlyVisitedStoreImpl
import app.graphql.RootIdMessage
import app.meltator.remote.EnvironmentRemoteSource
import app.progress.DialogState
import app.settings.SDEnvironments
import no.miberio.meltator.R
import no.miberio.meltator.view.DevPickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.companion.SharedAppDataProvider
import stubs.server.StandInServer

/** Issue 8 from MainActivity against the stand-in: automatic sign-in, silent token refresh, environment picker, forced update. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    /**
     * An empty compose rule starts no activity of its own; it only queries and clicks Compose
     * nodes in whatever activity the app rule launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Supplies the server, the application context and the launch, wait, destination and login
     * helpers that every test here goes through.
     */
    @get:Rule
    val app = StandInServer()

    /**
     * A getter, so each access reads the server of the rule for the current test.
     */
    private val server get() = app.server
    /**
     * The app's private preference file, where tests put session keys before launch and read the
     * saved user id, token and URLs afterwards.
     */
    private val prefs get() = app.context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)

    /**
     * Issues a new token pair for the named user in the server's store and keeps the pair's second
     * element; the double bang fails the test if the store has no such user.
     */
    private fun storedRefreshToken(username: String = "ola@fjordbygg.no") = server.store.issueTokens(server.store.user(username)!!).second

    @Test
    fun aStoredRefreshTokenSignsInSilently() {
        // commit writes synchronously, so the token is in the file before the activity starts and
        // looks for it.
        prefs.edit().putString("REFRESH_TOKEN", storedRefreshToken()).commit()
        app.launch()
        // Documents may show before the user is fetched, so the test waits for both.
        app.waitFor { app.destination() == R.id.overview && server.operationLog.contains("CheckToken") }
        // The token login has to be the first request the server sees, ahead of the user fetch.
        assertEquals("loginRefreshToken", server.operationLog.first())
        // Documents shows the sections of the features that CheckToken brought.
        val sections = listOf(R.string.navigation_bottom_tabs_company, R.string.view_documents_all_projects, R.string.view_documents_all_machines)
        // Waits up to 5000 ms until all three section labels are on screen.
        compose.waitUntil(5000) { sections.all { shown(app.context.getString(it)) } }
    }

    @Test
    fun aRefusedStoredTokenShowsTheProgressDialogThenTheLoginScreen() {
        // A token the server never issued, so it is refused when the app tries to use it.
        prefs.edit().putString("REFRESH_TOKEN", "no-longer-valid").commit()
        app.launch()
        app.waitFor { app.destination() == R.id.loginFragment }
        // DialogState keeps the progress dialog in a static field, so it can still be read after
        // the login screen replaced it; the double bang fails if no dialog was made.
        val progress = DialogState.dialog!!
        // The dialog must be among those Robolectric saw shown, and must be dismissed by the time
        // the login screen is up.
        assertTrue(ShadowDialog.getShownDialogs().contains(progress) && !progress.isShowing)
    }

    @Test
    fun theCompanionAppsSharedLoginSignsInItsUser() {
        // Registers a package under the companion's name with a fixed version code in
        // Robolectric's package manager, so the app finds the companion installed.
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "no.miberio"; longVersionCode = 500031893L })
        // The row the companion's provider will return: user 102 with a token issued for a second
        // user, plus all three server URLs.
        SharedAppDataProvider.row = mapOf("userId" to "102", "refreshToken" to storedRefreshToken("kari@fjordbygg.no"),
            "webUrl" to server.webUrl, "bffUrl" to server.bffUrl, "mobileApiUrl" to server.mobileApiUrl)
        // Attaches the provider under the authority given here, so queries to it reach the row set
        // above.
        Robolectric.setupContentProvider(SharedAppDataProvider::class.java, "no.miberio.SharedAppDataProvider")
        // A previous user id of 101, which differs from the shared 102, so the session is handed
        // over to a different user.
        prefs.edit().putString("USER_ID", "101").commit()
        val recent = RecentlyVisitedStoreImpl(app.context)
        // Seeds one recently visited project, so clearing it on the user change can be seen.
        runBlocking { recent.addRecentlyVisitedProject(RootIdMessage.newBuilder().setName("Bryggen").setRootIdAsString("a1b2c3d4-0001-4000-8000-000000000001").build()) }
        app.launch()
        app.waitFor { app.destination() == R.id.overview && server.operationLog.containsAll(listOf("loginRefreshToken", "CheckToken")) }
        // The shared user id has replaced the stored one.
        assertEquals("102", prefs.getString("USER_ID", ""))
        // Another user than the one signed in before: the recently visited centres are cleared.
        app.waitFor { runBlocking { recent.recentlyVisitedProjects.first() }.isEmpty() }
    }

    @Test
    fun aCompanionAppSharingNoUrlsStillSignsInItsUser() {
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "no.miberio"; longVersionCode = 500031893L })
        // Only the user id and token are shared, with no URL keys in the row.
        SharedAppDataProvider.row = mapOf("userId" to "102", "refreshToken" to storedRefreshToken("kari@fjordbygg.no"))
        Robolectric.setupContentProvider(SharedAppDataProvider::class.java, "no.miberio.SharedAppDataProvider")
        app.launch()
        app.waitFor { app.destination() == R.id.overview && server.operationLog.contains("CheckToken") }
        // Even with no URLs in the row, the BFF URL saved in preferences is the server's.
        assertEquals(server.bffUrl, prefs.getString("URL_BFF", ""))
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        // Signs in and waits for the documents overview, so a valid session exists before the
        // tokens are expired.
        app.openDocuments(compose)
        server.expireAccessTokens()
        // Cleared after sign-in, so the log holds only the calls the refresh triggers.
        server.operationLog.clear()
        app.onActivity { it.overviewViewModel.refresh() }
        // Waits for three entries, the rejected call, the token refresh and the retry, and leaves
        // their order to the next assertion.
        app.waitFor { server.operationLog.size >= 3 }
        // toList copies the log, so the comparison is against a fixed snapshot.
        assertEquals(listOf("getDocumentCenters", "loginRefreshToken", "getDocumentCenters"), server.operationLog.toList())
        assertEquals(R.id.overview, app.destination())
    }

    @Test
    fun aRefusedRefreshClearsTheSessionAndOpensLogin() {
        app.openDocuments(compose)
        server.expireAccessTokens()
        // The refresh tokens are revoked too, so the refresh itself is refused.
        server.revokeRefreshTokens()
        app.onActivity { it.overviewViewModel.refresh() }
        var restart: Intent? = null
        // Ending the session starts a new activity; the lambda keeps the intent it catches so the
        // test can launch it after the old one closes.
        app.waitFor { restart = shadowOf(app.context as Application).nextStartedActivity; restart != null }
        // The stored refresh token reads as the default, so the session was cleared.
        assertEquals("", prefs.getString("REFRESH_TOKEN", ""))
        // The old scenario is closed first, so only the relaunched MainActivity runs.
        app.scenario.close()
        app.launch(restart)
        app.waitFor { app.destination() == R.id.loginFragment }
    }

    @Test
    fun fiveAttemptsOpenTheEnvironmentPickerWhichSavesTheChosenUrls() {
        // Points the environment list request at the server, so the picker lists the server's
        // environments.
        EnvironmentRemoteSource.environmentsUrl = server.environmentsUrl
        // Starts from a saved production environment, so the URLs saved by the picker differ from
        // the ones before.
        SDEnvironments.store.saveEnvironment(app.context, SDEnvironments.productionSwe)
        app.launch()
        app.waitFor { app.destination() == R.id.loginFragment }
        // Five clicks on the login button in a row, with no wait between them.
        repeat(5) { compose.onNodeWithText(app.context.getString(R.string.view_login_button)).performClick() }
        app.waitFor { app.destination() == R.id.devPickerFragment }
        // Once the picker is the destination, it is the first child fragment of the nav host.
        val picker = app.onActivity { it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as DevPickerFragment }
        // The options arrive after the fragment shows, so the test waits until the adapter holds
        // three.
        app.waitFor { picker.optionsAdapter.count == 3 }
        // single fails unless exactly one option carries the server's BFF URL.
        val standIn = (0 until 3).map { picker.optionsAdapter.getItem(it)!! }.single { it.bffUrl == server.bffUrl }
        app.onActivity {
            // The option is chosen by putting its branch in the dropdown's text field.
            picker.requireView().findViewById<TextInputLayout>(R.id.menu)!!.editText!!.setText(standIn.branch)
            // The save button is found by its label among the direct children of the picker's root
            // view.
            val save = app.context.getString(R.string.view_dev_picker_save)
            (picker.requireView() as ViewGroup).children.single { (it as? Button)?.text == save }.performClick()
        }
        app.waitFor { app.destination() == R.id.loginFragment }
        // All three URLs in preferences are the chosen environment's.
        assertEquals(listOf(server.webUrl, server.bffUrl, server.mobileApiUrl),
            listOf(prefs.getString("URL_WEB", ""), prefs.getString("URL_BFF", ""), prefs.getString("URL_MOBILE_API", "")))
        // Logging in afterwards shows that the saved URLs reach the server.
        app.logIn(compose, "ola@fjordbygg.no", "ola-secret")
        app.waitFor { app.destination() == R.id.overview }
    }

    @Test
    fun aTooOldAppGetsTheForcedUpdateDialog() {
        // A minimum version far above the app's own, so any request meets the forced update check.
        server.minimumAppVersion = "99.0"
        app.launch()
        app.waitFor { app.destination() == R.id.loginFragment }
        app.logIn(compose, "ola@fjordbygg.no", "ola-secret")
        // latestMessage reads the message of the latest AlertDialog while it shows.
        app.waitFor { latestMessage() == app.context.getString(R.string.network_required_app_version_text) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Exactly one dialog is showing, and it is the update dialog.
        assertEquals(listOf(dialog), ShadowDialog.getShownDialogs().filter { it.isShowing })
        // Not cancelable, so back or a tap outside leaves it open.
        assertFalse(shadowOf(dialog).isCancelable)
        // The positive button starts an activity, caught below as the next one the application
        // started.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var store: Intent? = null
        app.waitFor { store = shadowOf(app.context as Application).nextStartedActivity; store != null }
        assertEquals("https://play.google.com/store/apps/details?id=no.miberio", store!!.dataString)
    }

    @Test
    fun aRaisedMinimumShowsTheUpdateDialogOverAStoredSession() {
        prefs.edit().putString("REFRESH_TOKEN", storedRefreshToken()).commit()
        app.launch()
        val projects = app.context.getString(R.string.view_documents_all_projects)
        // The higher minimum is set only after the overview is up, so the next request is the
        // first to meet it.
        compose.waitUntil(5000) { shown(projects) }
        server.minimumAppVersion = "99.0"
        // The label can appear in more than one node; the first that is clickable gets pressed.
        compose.onAllNodes(hasText(projects) and hasClickAction())[0].performClick()
        val update = app.context.getString(R.string.network_required_app_version_text)
        app.waitFor { latestMessage() == update }
        // The dialog shows without undoing the navigation to the projects list.
        assertEquals(R.id.projects, app.destination())
        // And when the app is launched again with the session it keeps.
        app.scenario.close()
        // Clears Robolectric's dialog records, so the latest dialog after relaunch is a new one.
        ShadowDialog.reset()
        app.launch()
        app.waitFor { latestMessage() == update }
        // After relaunch the dialog shows over the overview, where the stored session starts.
        assertEquals(R.id.overview, app.destination())
    }

    /**
     * Checks for matching nodes without asserting, so it can be polled inside waitUntil.
     */
    private fun shown(label: String) = compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Null unless the latest dialog is an AlertDialog that is showing and has a message view.
     */
    private fun latestMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
