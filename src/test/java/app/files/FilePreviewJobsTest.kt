/*
 * Drives MainActivity through the StandInServer rule: each test opens one document centre, taps
 * down its folders by their visible names and checks what tapping a file does. A PDF is
 * downloaded, shown in PdfViewerFragment and deleted on close; an image loads by link in
 * ImageViewerFragment; other types download with a percentage dialog and open through a chooser; a
 * handbook goes to a companion app or ends in a snackbar. Helpers read fragments, stored bytes,
 * snackbar text and started intents through onActivity.
 */
package app.files

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.github.barteksc.pdfviewer.PDFView
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.view.ImageViewerFragment
import no.miberio.meltator.view.PdfViewerFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.io.File
import java.util.UUID

/** Issue 11 from MainActivity against the stand-in: tap a file or handbook in a folder (jobs 18-21). */
@RunWith(RobolectricTestRunner::class)
class FilePreviewJobsTest {
    /**
     * An empty compose rule starts no activity of its own; it finds the Compose content of the
     * activity the app rule launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = StandInServer()

    /** Logs in, opens the Bryggen centre, walks down the folders and taps the last name. */
    private fun tap(vararg path: String) {
        app.openDocuments(compose)
        // Every test starts in the same centre's top folder, reached by navigating straight to the
        // meltaTor destination with its root id, name and type.
        app.onActivity { it.navController.navigate(R.id.meltaTor, bundleOf("meltaTorRootId" to "a1b2c3d4-0001-4000-8000-000000000001",
            "name" to "Bryggen kontorbygg", "type" to MeltaTorType.Project)) }
        for (name in path) {
            // Folder contents load asynchronously, so each name is awaited before the click;
            // onNodeWithText fails when the text matches no node or several.
            app.waitFor { compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(name).performClick()
        }
    }

    /**
     * Only the activity's own fragment manager is searched; null is how the tests see that a
     * viewer has closed.
     */
    private fun <T> fragment(type: Class<T>): T? = app.onActivity { it.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull() }

    /**
     * Revisions are keyed by UUID and hold their bytes in the pair's second value; a missing
     * revision fails the test through the non-null assertion.
     */
    private fun stored(revisionId: String) = app.server.store.revisions[UUID.fromString(revisionId)]!!.second.bytes

    private fun snackbar(): String? = app.onActivity { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

    private fun downloads() = app.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

    /**
     * Peeks without consuming the intent, so a later nextStartedActivity still returns it.
     */
    private fun started(): Intent? = app.onActivity { shadowOf(it).peekNextStartedActivity() }

    @Test
    fun pdfIsDownloadedAndShownAndClosingDeletesIt() {
        tap("Tegninger", "Arkitekt", "Fasade nord.pdf")
        app.waitFor { fragment(PdfViewerFragment::class.java)?.view != null }
        val viewer = fragment(PdfViewerFragment::class.java)!!
        assertArrayEquals(stored("a1b2c3d4-0001-4000-8000-00000000f111"), viewer.file.readBytes())
        assertEquals(viewer.file, viewer.requireView().findViewById<PDFView>(R.id.pdfView)!!.file)
        // Waits for every shown dialog, the download progress included, to close so that back
        // closes the viewer.
        app.waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitFor { fragment(PdfViewerFragment::class.java) == null }
        // Closing the viewer must delete the downloaded copy.
        assertFalse(viewer.file.exists())
    }

    @Test
    fun closedPreviewsLeaveNoBackStackEntryAndNoSpinner() {
        tap("Tegninger", "Situasjonsplan.png")
        app.waitFor { fragment(ImageViewerFragment::class.java)?.view != null }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitFor { fragment(ImageViewerFragment::class.java) == null }
        app.waitFor { compose.onAllNodesWithText("Arkitekt").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Arkitekt").performClick()
        app.waitFor { compose.onAllNodesWithText("Fasade nord.pdf").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Fasade nord.pdf").performClick()
        app.waitFor { fragment(PdfViewerFragment::class.java)?.view != null }
        app.waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitFor { fragment(PdfViewerFragment::class.java) == null }
        // Closed previews must leave no back-stack entries and restore portrait orientation.
        assertEquals(0, app.onActivity { it.supportFragmentManager.backStackEntryCount })
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.onActivity { it.requestedOrientation })
        // One more back returns to the parent folder, where the image is listed again.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitFor { compose.onAllNodesWithText("Situasjonsplan.png").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPdfDownloadedWhileTheAppIsAwayShowsOnReturn() {
        tap("Tegninger", "Arkitekt")
        app.waitFor { compose.onAllNodesWithText("Fasade nord.pdf").fetchSemanticsNodes().isNotEmpty() }
        // The file's length is how the wait below recognises a finished download.
        val size = stored("a1b2c3d4-0001-4000-8000-00000000f111").size.toLong()
        // The stand-in answers the download only once the app is away.
        synchronized(app.server.store) {
            compose.onNodeWithText("Fasade nord.pdf").performClick()
            app.scenario.moveToState(Lifecycle.State.CREATED)
        }
        app.waitFor { downloads()?.listFiles()?.any { it.length() == size } == true }
        Thread.sleep(200)
        app.scenario.moveToState(Lifecycle.State.RESUMED)
        // The viewer is awaited after resuming, from the download that finished while the activity
        // was stopped.
        app.waitFor { fragment(PdfViewerFragment::class.java)?.view != null }
    }

    @Test
    fun aPdfRemovedMeanwhileShowsTheFailureAndNoViewer() {
        tap("Tegninger", "Arkitekt")
        app.waitFor { compose.onAllNodesWithText("Fasade nord.pdf").fetchSemanticsNodes().isNotEmpty() }
        // Removing the node before the tap makes the download fail; the lock keeps the server from
        // reading the store mid-change.
        synchronized(app.server.store) { app.server.store.remove(app.server.store.nodes.getValue(UUID.fromString("a1b2c3d4-0001-4000-8000-000000001111"))) }
        compose.onNodeWithText("Fasade nord.pdf").performClick()
        app.waitFor { snackbar() == app.context.getString(R.string.view_file_download_failure) }
        assertNull(fragment(PdfViewerFragment::class.java))
    }

    @Test
    fun imageIsShownByItsLink() {
        tap("Tegninger", "Situasjonsplan.png")
        app.waitFor { fragment(ImageViewerFragment::class.java)?.view != null }
        val webView = fragment(ImageViewerFragment::class.java)!!.requireView().findViewById<WebView>(R.id.filePreview)!!
        // The image is not downloaded: the WebView loads it from the server's files path.
        assertEquals("${app.server.baseUrl}/files/a1b2c3d4-0001-4000-8000-00000000f211", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun otherTypeDownloadsWithPercentageAndOpensOnTheDevice() {
        // Granting the media permission lets the download go ahead; the next test leaves it out.
        shadowOf(app.context as android.app.Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap("Fremdriftsplan.xlsx")
        app.waitFor { started() != null }
        val chooser = app.onActivity { shadowOf(it).nextStartedActivity }
        // The chooser wraps the actual view intent in EXTRA_INTENT; this typed getParcelableExtra
        // needs API 33.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        val file = File(downloads(), "Fremdriftsplan.xlsx")
        // The data URI comes from the app's FileProvider authority, so the opening app can read
        // the file in the downloads directory.
        assertEquals(FileProvider.getUriForFile(app.context, "no.miberio.meltator.fileProvider", file), view.data)
        assertArrayEquals(app.server.store.nodes[UUID.fromString("a1b2c3d4-0001-4000-8000-000000000213")]!!.revisions.last().bytes, file.readBytes())
        // Exactly one shown AlertDialog holds a progressText view: the percentage dialog, which
        // must close once the download is done.
        val percentage = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.findViewById<TextView>(R.id.progressText) != null }
        app.waitFor { !percentage.isShowing }
    }

    @Test
    fun otherTypeWithoutPermissionAsksForIt() {
        tap("Fremdriftsplan.xlsx")
        app.waitFor { app.onActivity { shadowOf(it).lastRequestedPermission } != null }
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in app.onActivity { shadowOf(it).lastRequestedPermission.requestedPermissions })
        // Without the permission nothing is written to downloads.
        assertTrue(downloads()?.listFiles().isNullOrEmpty())
    }

    @Test
    fun handbookOpensInTheCompanionAppAndAFailureShowsASnackbar() {
        val companion = Intent(Intent.ACTION_VIEW, Uri.parse("dc-miberio://handbook"))
        shadowOf(app.context.packageManager).installPackage(PackageInfo().apply { packageName = "no.miberio" })
        shadowOf(app.context.packageManager).addActivityIfNotPresent(android.content.ComponentName("no.miberio", "no.miberio.Handbook"))
        shadowOf(app.context.packageManager).addIntentFilterForActivity(android.content.ComponentName("no.miberio", "no.miberio.Handbook"),
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("dc-miberio") })
        assertEquals("no.miberio", app.context.packageManager.resolveActivity(companion, 0)!!.activityInfo.packageName)
        tap("Prosjekthåndbok")
        app.waitFor { app.onActivity { shadowOf(it).peekNextStartedActivityForResult() } != null }
        val request = app.onActivity { shadowOf(it).nextStartedActivityForResult }
        assertEquals(companion.data, request.intent.data)
        // The handbook is started for a result and carries the node id as the "id" extra.
        assertEquals("a1b2c3d4-0001-4000-8000-000000000311", request.intent.getStringExtra("id"))
        // A canceled result with "failed" set must end in the load-failure snackbar.
        app.onActivity { shadowOf(it).receiveResult(request.intent, Activity.RESULT_CANCELED, Intent().putExtra("failed", true)) }
        app.waitFor { snackbar() == app.context.getString(R.string.view_handbook_failed_to_load_handbook) }
    }

    @Test
    fun handbookWithoutTheCompanionAppSaysToGetIt() {
        tap("Prosjekthåndbok")
        app.waitFor { snackbar() == app.context.getString(R.string.view_handbook_download_miberio) }
        // With no app to resolve the scheme, a snackbar asks to get it and nothing is started.
        assertNull(app.onActivity { shadowOf(it).peekNextStartedActivityForResult() })
    }
}
