/*
 * Drives MainActivity's Search tab against StandInServer: each test starts logged in on
 * searchFragment, types a term into the single text field, submits it with the IME action and then
 * reads the result rows from Compose semantics. A result row shows a centre name and a folder path
 * joined by "   ...   "; tapping a folder row navigates to searchMeltaTorFragment with the folder
 * and centre ids, while a file opens a viewer fragment. The server's operation log shows whether a
 * searchMeltaTor query was sent at all. Some tests edit the server's store first, under its
 * monitor, to create the data they search for.
 */
package no.miberio.meltator.view.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import no.miberio.meltator.R
import no.miberio.meltator.view.ImageViewerFragment
import no.miberio.meltator.view.PdfViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.Kind
import stubs.server.Node
import stubs.server.Revision
import stubs.server.StandInServer
import java.util.UUID

/** Issue 12 from MainActivity's Search tab against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = StandInServer()

    /**
     * Runs before every test, so each starts logged in on the search destination.
     */
    @Before
    fun openSearchTab() {
        app.openDocuments(compose)
        // Clicks the bottom-navigation item's view, as a user's tap would.
        app.onActivity { it.findViewById<View>(R.id.search)!!.performClick() }
        app.waitFor { app.destination() == R.id.searchFragment }
    }

    /**
     * Assumes exactly one node accepts text; input is appended to what is already there, so a
     * second search must clear the field first.
     */
    private fun search(term: String) {
        compose.onNode(hasSetTextAction()).performTextInput(term)
        compose.onNode(hasSetTextAction()).performImeAction()
        // waitForIdle only settles Compose; server answers still need app.waitFor.
        compose.waitForIdle()
    }

    /**
     * fetchSemanticsNodes returns matches without asserting, so this can be polled inside waitFor;
     * hasText matches the node's whole text.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun termInTwoCentresShowsBothWithCentreAndPath() {
        search("sjon")
        // Waits for both the result destination and a row from the second centre, since rows can
        // arrive after the navigation.
        app.waitFor { app.destination() == R.id.searchResultListFragment && shows("Fjordbygg AS") }
        compose.onNodeWithText("Bryggen kontorbygg   ...   Tegninger").assertExists()
        compose.onNodeWithText("Fjordbygg AS").assertExists()
        compose.onNodeWithText("Situasjonsplan.png").assertExists()
        compose.onNodeWithText("Organisasjonskart.pdf").assertExists()
    }

    @Test
    fun termOfTwoCharactersDoesNotSearch() {
        // Two characters are below the search threshold: the screen stays put and no query is
        // logged.
        search("pd")
        assertEquals(R.id.searchFragment, app.destination())
        assertFalse(app.server.operationLog.contains("searchMeltaTor"))
    }

    @Test
    fun termWithNoMatchShowsTheEmptyState() {
        // A longer term with no match still sends the query and shows the empty-folder text.
        search("zzzz")
        app.waitFor { shows(app.context.getString(R.string.view_folder_no_content)) }
        assertTrue(app.server.operationLog.contains("searchMeltaTor"))
    }

    @Test
    fun tappingAFolderResultOpensThatFolder() {
        search("sjon")
        app.waitFor { shows("Bryggen kontorbygg   ...   Tegninger") }
        compose.onNodeWithText("Bryggen kontorbygg   ...   Tegninger").performClick()
        app.waitFor { app.destination() == R.id.searchMeltaTorFragment }
        val args = app.onActivity { it.navController.currentBackStackEntry!!.arguments!! }
        // The folder id and its centre's root id travel as nav arguments, and fromSearch marks
        // where the navigation came from.
        assertEquals("a1b2c3d4-0001-4000-8000-000000000011", args.getString("folderId"))
        assertEquals("a1b2c3d4-0001-4000-8000-000000000001", args.getString("meltaTorRootId"))
        assertTrue(args.getBoolean("fromSearch"))
    }

    @Test
    fun tappingAFileOrHandbookResultHandsItToFilePreviewer() {
        search("sjon")
        app.waitFor { shows("Situasjonsplan.png") }
        compose.onNodeWithText("Situasjonsplan.png").performClick()
        app.waitFor { app.onActivity { it.supportFragmentManager.fragments.any { f -> f is ImageViewerFragment } } }
        val viewer = app.onActivity { it.supportFragmentManager.fragments.first { f -> f is ImageViewerFragment } }
        // The image viewer gets the file's URL, built from the server's base URL and the file id.
        assertEquals("${app.server.baseUrl}/files/a1b2c3d4-0001-4000-8000-00000000f211", viewer.requireArguments().getString("url"))

        // Pops the viewer to show the search screen again, then clears the field because search
        // appends text.
        app.onActivity { it.supportFragmentManager.popBackStackImmediate() }
        compose.onNode(hasSetTextAction()).performTextClearance()
        search("håndbok")
        app.waitFor { shows("Prosjekthåndbok") }
        compose.onNodeWithText("Prosjekthåndbok").performClick()
        val message = app.context.getString(R.string.view_handbook_download_miberio)
        // The handbook message is a View rather than a Compose node, so it is found by walking the
        // coordinator's view tree.
        app.waitFor { app.onActivity { shown(it.findViewById(R.id.coordinator)!!, message) } }
    }

    /**
     * Builds two new nested folders under the project root with one PDF in the innermost, then
     * checks that its row names the innermost folder and opens it.
     */
    @Test
    fun aRowOpensTheFolderItNames() {
        val store = app.server.store
        // attach returns the attached node, so peler is the inner folder that holds the file.
        val peler = synchronized(store) {
            val kaianlegg = store.attach(store.nodes[UUID.fromString("a1b2c3d4-0001-4000-8000-000000000001")]!!, Node(UUID.randomUUID(), "Kaianlegg", Kind.FOLDER, false))
            store.attach(kaianlegg, Node(UUID.randomUUID(), "Peler", Kind.FOLDER, false)).also {
                // The revision's content is just a PDF header with a PDF mime type.
                store.addRevision(store.attach(it, Node(UUID.randomUUID(), "Rammeplan.pdf", Kind.FILE, false)),
                    Revision(UUID.randomUUID(), store.now(), "application/pdf", "%PDF".toByteArray()))
            }
        }
        search("rammeplan")
        app.waitFor { shows("Bryggen kontorbygg   ...   Peler") }
        compose.onNodeWithText("Bryggen kontorbygg   ...   Peler").performClick()
        app.waitFor { app.destination() == R.id.searchMeltaTorFragment }
        // The row opens the folder that contains the file, not the file.
        assertEquals(peler.id.toString(), app.onActivity { it.navController.currentBackStackEntry!!.arguments!!.getString("folderId") })
        app.waitFor { shows("Rammeplan.pdf") }
    }

    @Test
    fun aPdfFromTheResultsLeavesNoProgressDialog() {
        search("fasade")
        app.waitFor { shows("Fasade nord.pdf") }
        compose.onNodeWithText("Fasade nord.pdf").performClick()
        // A viewer with a view means the download finished and the PDF is shown.
        app.waitFor { app.onActivity { it.supportFragmentManager.fragments.any { f -> f is PdfViewerFragment && f.view != null } } }
        app.waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }
        // As from a folder, the download's status was followed: its percentage dialog came and went.
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.progressText) != null })
        // Leaving the viewer must not bring any dialog back.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitFor { app.onActivity { it.supportFragmentManager.fragments.none { f -> f is PdfViewerFragment } } }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /**
     * Depth-first over the view tree, true when any TextView's text equals the given text exactly.
     */
    private fun shown(view: View, text: String): Boolean =
        (view as? TextView)?.text?.toString() == text || (view is ViewGroup && (0 until view.childCount).any { shown(view.getChildAt(it), text) })
}
