/*
 * Drives MainActivity under Robolectric through the StandInServer rule to check the profile tab,
 * logout, the last bottom-navigation tab and how incoming VIEW intents are routed, both https
 * links and the custom-scheme open links. Most link tests log in with openDocuments, close that
 * scenario and launch a new one with the link as its starting intent, so the link reaches a fresh
 * activity while the session stays in storage. Outcomes are read from the nav controller's
 * destination and arguments, the fragment in android.R.id.content, toasts, snackbars, shown
 * dialogs and the server's operation log. Navigation settles on the main looper, so each assertion
 * follows an app.waitFor on the state it reads.
 */
package no.miberio.meltator.view.profile

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.belrolin.RecentlyVisitedStoreImpl
import app.graphql.RootIdMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.UUID
import no.miberio.meltator.MainActivity
import no.miberio.meltator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import webviewer.WebViewerFragment

/** Issue 13 from MainActivity against the stand-in: the profile tab, logout, the companion-app tab, a folder link and a file link without access;
 * issue 19: Back from the privacy policy, a link to a centre the user can't see, a web link without its last segment;
 * issue 27: a file link with a malformed id or to a PDF that fails to download, Back from the centre a company link opened. */
@RunWith(RobolectricTestRunner::class)
class ProfileLinksJobsTest {
    /**
     * The rule is empty because StandInServer launches the activity; it only supplies node finders
     * over whichever activity is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Before each test the rule starts the server and saves its URLs as the app environment;
     * afterwards it closes any scenario and stops the server.
     */
    @get:Rule
    val app = StandInServer()

    private val context get() = app.context

    /**
     * Setting selectedItemId runs the bottom navigation's selection handling as a tap would, so
     * callers must wait for the destination themselves.
     */
    private fun selectTab(id: Int) = app.onActivity { it.bottomNavigationView.selectedItemId = id }

    /**
     * Needs a logged-in overview first, which openDocuments provides with the default account.
     */
    private fun openProfile() {
        app.openDocuments(compose)
        selectTab(R.id.profile)
        app.waitFor { app.destination() == R.id.profile }
    }

    @Test
    fun profileShowsTheUserAndOpensThePrivacyPolicy() {
        openProfile()
        compose.onNodeWithText("Ola Nordmann").assertExists()
        compose.onNodeWithText("ola@fjordbygg.no").assertExists()
        compose.onNodeWithText(context.getString(R.string.view_profile_privacy_policy)).performScrollTo().performClick()
        // The web viewer sits directly in the content container rather than in the nav graph, so
        // it is found through the fragment manager.
        app.waitFor { app.onActivity { it.supportFragmentManager.findFragmentById(android.R.id.content) is WebViewerFragment } }
        val viewer = app.onActivity { it.supportFragmentManager.findFragmentById(android.R.id.content) as WebViewerFragment }
        // The viewer's url argument is the server's web URL plus the fixed privacy-policy path.
        assertEquals(app.server.webUrl + "/agreements/PrivacyPolicyApp.html", viewer.requireArguments().getString("url"))
    }

    @Test
    fun logoutClearsTheSessionAndTheRecentListAndShowsLogin() {
        // Seeds one recent entry before logging in, so the final check shows logout emptied a list
        // that was not already empty.
        val recent = RecentlyVisitedStoreImpl(context)
        runBlocking { recent.addRecentlyVisitedProject(RootIdMessage.newBuilder().setName("Bryggen").setRootIdAsString(PROJECT_CENTRE).build()) }
        openProfile()
        compose.onNodeWithText(context.getString(R.string.view_profile_logout)).performScrollTo().performClick()
        app.waitFor { app.destination() == R.id.loginFragment }
        val prefs = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
        // Logout must write an empty refresh token; with null as the default, a removed key would
        // fail this check.
        assertEquals("", prefs.getString("REFRESH_TOKEN", null))
        // The default of true makes the check fail if the flag was never written.
        assertFalse(prefs.getBoolean("IS_LOGGED_IN", true))
        // A new store instance reads the persisted list rather than any copy held in memory.
        assertEquals(emptyList<RootIdMessage>(), runBlocking { RecentlyVisitedStoreImpl(context).recentlyVisitedProjects.first() })
    }

    /**
     * First checks the case where no launcher activity exists for the package; then registers one
     * and checks that the tab launches it instead of navigating.
     */
    @Test
    fun lastTabLaunchesTheCompanionAppOrShowsItsStoreButton() {
        app.openDocuments(compose)
        selectTab(R.id.smartdoktab)
        app.waitFor { app.destination() == R.id.smartdoktab }
        compose.onNodeWithText(context.getString(R.string.view_miberio_info_take_me_to_play_store)).performClick()
        // nextStartedActivity takes the oldest start intent the shadow recorded.
        val store = shadowOf(app.onActivity { it }).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=no.miberio", store.dataString)

        // Leaves the tab so selecting it again goes through the selection handling once the
        // package is registered.
        selectTab(R.id.documents)
        app.waitFor { app.destination() == R.id.overview }
        val launcher = ComponentName("no.miberio", "no.miberio.MainActivity")
        // Registering the activity with a MAIN/LAUNCHER filter makes the package manager report a
        // launcher activity for the package.
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        selectTab(R.id.smartdoktab)
        assertEquals("no.miberio", shadowOf(app.onActivity { it }).nextStartedActivity.`package`)
        // Launching the package leaves navigation where it was, on the overview.
        assertEquals(R.id.overview, app.destination())
    }

    @Test
    fun aFolderLinkOpensTheProjectCentreAtThatFolderForASignedInUser() {
        app.openDocuments(compose)
        // Closing the logged-in activity makes the next launch start from the link, with the
        // session kept in storage.
        app.scenario.close()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://master-web.example/dc/42/project/$PROJECT_CENTRE/$FOLDER"))
        // resolveActivity checks that the manifest's intent filters accept this URL shape,
        // separately from the explicit launch below.
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        app.launch(link.setClass(context, MainActivity::class.java))
        app.waitFor { app.destination() == R.id.meltaTor }
        // The segment after project/ becomes meltaTorRootId and the last segment becomes folderId.
        val args = app.onActivity { it.navController.currentBackStackEntry?.arguments }!!
        assertEquals(PROJECT_CENTRE, args.getString("meltaTorRootId"))
        assertEquals(FOLDER, args.getString("folderId"))
        assertTrue(args.getBoolean("isDeepLink"))
    }

    @Test
    fun aFileLinkWithoutAccessShowsTheMissingPermissionToast() {
        // This account has no access to the file named in the link.
        app.openDocuments(compose, "per@underlev.no", "per-secret")
        app.scenario.close()
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://master-web.example/dc/42/file/$COMPANY_FILE")).setClass(context, MainActivity::class.java))
        app.waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.view_folder_toast_missing_permission) }
        assertEquals(R.id.overview, app.destination())
        // A GetNode entry shows the app asked the server about the node before showing the toast.
        assertTrue(app.server.operationLog.contains("GetNode"))
    }

    @Test
    fun aFileLinkWithAMalformedIdLeavesTheOverviewOpen() {
        app.openDocuments(compose)
        app.scenario.close()
        // The last segment is not a UUID; staysAt keeps idling after reaching the overview to
        // catch any later navigation.
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://master-web.example/dc/42/file/not-a-file-id")).setClass(context, MainActivity::class.java))
        app.staysAt(R.id.overview)
    }

    @Test
    fun aFileLinkToAPdfThatFailsToDownloadShowsTheFailureAndNoSpinner() {
        app.openDocuments(compose)
        app.scenario.close()
        // Under the store's monitor, removes every revision whose paired node has the PDF's id, so
        // the link still names a node but there is nothing to download.
        synchronized(app.server.store) { app.server.store.revisions.values.removeIf { it.first.id == UUID.fromString(PDF_FILE) } }
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://master-web.example/dc/42/file/$PDF_FILE")).setClass(context, MainActivity::class.java))
        // The snackbar text is found through Material's snackbar_text id in the activity's views.
        app.waitFor { app.onActivity { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() } == context.getString(R.string.view_file_download_failure) }
        // A progress dialog still showing would mean the failure path never dismissed it.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun backFromACompanyLinksCentreStaysOnTheOverview() {
        app.openDocuments(compose)
        app.scenario.close()
        // The custom-scheme link carries the centre id, a percent-encoded name and isCompany=true
        // as query parameters.
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("miberio-dc://open?rootId=$COMPANY_CENTRE&name=Fjordbygg%20AS&isCompany=true")).setClass(context, MainActivity::class.java))
        app.waitFor { app.destination() == R.id.meltaTor }
        // Back goes through the dispatcher, as the system Back would.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.staysAt(R.id.overview)
    }

    @Test
    fun backFromThePrivacyPolicyShowsTheProfile() {
        openProfile()
        compose.onNodeWithText(context.getString(R.string.view_profile_privacy_policy)).performScrollTo().performClick()
        // viewer() returns null rather than throwing while the web viewer is absent, so it can be
        // polled both ways.
        app.waitFor { viewer() != null }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitFor { viewer() == null }
        // Popping the viewer leaves the nav destination untouched.
        assertEquals(R.id.profile, app.destination())
    }

    @Test
    fun aLinkToACentreTheUserCannotSeeShowsTheNoAccessSnackbar() {
        app.openDocuments(compose, "per@underlev.no", "per-secret")
        app.scenario.close()
        // With this account the centre in the link is one it cannot see.
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("miberio-dc://open?rootId=$OTHER_CENTRE&name=Sj%C3%B8siden%20skole&isProject=true")).setClass(context, MainActivity::class.java))
        app.waitFor { app.onActivity { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() } == context.getString(R.string.permission_document_center_missing) }
        // After the snackbar the app must settle on the overview.
        app.waitFor { app.destination() == R.id.overview }
    }

    @Test
    fun aWebLinkWithoutItsLastSegmentIsNotRoutedToTheApp() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://master-web.example/documentcenter/folder/project/$PROJECT_CENTRE"))
        // Only the manifest's filters are queried, no activity starts: the URL without its folder
        // segment matches no activity, and with the segment appended it matches exactly one.
        assertEquals(emptyList<Any>(), context.packageManager.queryIntentActivities(link, 0))
        assertEquals(1, context.packageManager.queryIntentActivities(Intent(link).setData(Uri.parse(link.dataString + "/" + FOLDER)), 0).size)
    }

    private fun viewer() = app.onActivity { it.supportFragmentManager.findFragmentById(android.R.id.content) as? WebViewerFragment }

    /**
     * Ids of nodes in the server's seeded store, shared by the tests above.
     */
    private companion object {
        const val PROJECT_CENTRE = "a1b2c3d4-0001-4000-8000-000000000001"
        const val PDF_FILE = "a1b2c3d4-0001-4000-8000-000000001111"
        const val COMPANY_FILE = "d4e5f6a7-0004-4000-8000-000000000211"
        const val FOLDER = "a1b2c3d4-0001-4000-8000-000000000011"
        const val COMPANY_CENTRE = "d4e5f6a7-0004-4000-8000-000000000001"
        const val OTHER_CENTRE = "b2c3d4e5-0002-4000-8000-000000000001"
    }
}
