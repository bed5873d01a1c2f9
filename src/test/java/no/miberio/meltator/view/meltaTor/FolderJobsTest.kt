/*
 * Exercises a document centre's folder screen in MainActivity. Each test signs in, navigates to
 * the centre destination with the arguments the overview passes, then drives the Compose node list
 * and the options bottom sheet, and checks the screen, snackbars, dialogs, started intents and the
 * server's store or operation log. menuOf opens a node's sheet from the more button on its row,
 * choose clicks a sheet item by its string resource, and dialog, confirmation and answerNameDialog
 * handle the AlertDialogs that follow. Compose nodes are found through their semantics, while the
 * sheet and dialogs are classic views reached inside onActivity. The fixed screen size keeps the
 * row positions that the layout checks compare the same on every run.
 */
package no.miberio.meltator.view.meltaTor

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.format.Formatter
import androidx.core.content.FileProvider
import no.miberio.meltator.model.DeepLinkContext
import no.miberio.meltator.model.InternalLinkData
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import app.meltator.menu.BottomSheetMenuFragment
import com.google.android.material.textfield.TextInputLayout
import no.miberio.meltator.model.MenuItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import no.miberio.meltator.MainActivity
import no.miberio.meltator.R
import no.miberio.meltator.view.ImageViewerFragment
import no.miberio.meltator.model.MeltaTorType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Kind
import stubs.server.Node
import stubs.server.Revision
import stubs.server.StandInServer
import java.util.UUID

/** Issue 10 from MainActivity against the GraphQL stand-in: a document centre's folders and the node options menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class FolderJobsTest {
    /**
     * An empty compose rule launches nothing itself; it finds and clicks Compose nodes in the
     * activity the app rule starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Supplies the server and its store, the context, the activity scenario and the wait and
     * navigation helpers.
     */
    @get:Rule
    val app = StandInServer()

    /**
     * Root id of the centre most tests open, also used to find its root node in the store and
     * checked as the root id inside a shared link.
     */
    private val bryggen = "a1b2c3d4-0001-4000-8000-000000000001"
    /**
     * Root id of the company centre, opened by a user who has no access to it.
     */
    private val company = "d4e5f6a7-0004-4000-8000-000000000001"

    /** Logs in and opens a centre with the arguments the overview passes. */
    private fun openCentre(rootId: String = bryggen, name: String = "Bryggen kontorbygg", user: String = "ola@fjordbygg.no", password: String = "ola-secret") {
        // Signs in through the rule and waits for the documents overview before navigating on.
        app.openDocuments(compose, user, password)
        // Navigates straight to the centre instead of tapping it on the overview, handing over the
        // root id, display name and type as bundle arguments.
        app.onActivity { it.navController.navigate(R.id.meltaTor, bundleOf("meltaTorRootId" to rootId, "name" to name, "type" to MeltaTorType.Project)) }
        app.waitFor { app.destination() == R.id.meltaTor }
        // Waits for a folder at the centre's root, which shows that the root's children have
        // loaded.
        shows("Tegninger")
    }

    private fun shows(text: String, substring: Boolean = false) {
        // substring is passed on to onAllNodesWithText, so with it set a label can also match
        // inside a longer text.
        app.waitFor { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Goes through the back dispatcher, so the screen's own back handling decides whether it moves
     * up a folder or leaves.
     */
    private fun back() = app.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** The text of the snackbar on screen, if one shows. */
    private fun snackbar(): String? = app.onActivity { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

    /**
     * Resolves a string resource against the application context.
     */
    private fun string(id: Int) = app.context.getString(id)

    @Test
    fun openCentreFoldersBreadcrumbsBackAndEmptyFolder() {
        openCentre()
        compose.onNodeWithText("HMS").assertExists()
        compose.onNodeWithText("Fremdriftsplan.xlsx").assertExists()
        compose.onNodeWithText("Prosjekthåndbok").assertExists()
        // Opening a subfolder replaces the root's children with its own.
        compose.onNodeWithText("Tegninger").performClick()
        shows("Arkitekt")
        compose.onNodeWithText("Situasjonsplan.png").assertExists()
        // The root breadcrumb jumps back to the centre's root in one step.
        compose.onNodeWithText(string(R.string.view_folder_root)).performClick()
        shows("HMS")
        compose.onNodeWithText("Tegninger").performClick()
        shows("RIB")
        compose.onNodeWithText("RIB").performClick()
        // An empty folder shows the no-content text instead of rows.
        shows(string(R.string.view_folder_no_content))
        // Back first walks up one folder at a time and stays on the centre destination.
        back()
        shows("Arkitekt")
        assertEquals(R.id.meltaTor, app.destination())
        back()
        shows("HMS")
        // At the root, back leaves the centre for the overview.
        back()
        app.waitFor { app.destination() == R.id.overview }
    }

    @Test
    fun noAccessShowsTheSnackbarAndReturnsToDocuments() {
        // Signs in as a user without access to the company centre.
        app.openDocuments(compose, "per@underlev.no", "per-secret")
        app.onActivity { it.navController.navigate(R.id.meltaTor, bundleOf("meltaTorRootId" to company, "name" to "Fjordbygg AS", "type" to MeltaTorType.Company)) }
        // Access is refused with a snackbar, and then the app returns to the overview.
        app.waitFor { snackbar() == string(R.string.permission_document_center_missing) }
        app.waitFor { app.destination() == R.id.overview }
    }

    @Test
    fun listOrGridIsKept() {
        openCentre()
        // The two folders start on different rows, one node per row.
        assertFalse(sameRow("Tegninger", "HMS"))
        // The toggle shows the list word at first; pressing it puts the two folders side by side
        // on one row.
        toggle(R.string.common_list)
        app.waitFor { sameRow("Tegninger", "HMS") }
        // The row's more button still opens the menu in the side-by-side layout, with edit name as
        // its first item.
        assertEquals(R.string.view_folder_menu_edit_name, menuOf("HMS").first().stringResourceId)
        // Dismisses the sheet, so the following back acts on the screen.
        app.onActivity { menu()!!.dismiss() }
        back()
        app.waitFor { app.destination() == R.id.overview }
        // Reopening the centre keeps the side-by-side layout, so the choice is saved rather than
        // held by the screen.
        app.onActivity { it.navController.navigate(R.id.meltaTor, bundleOf("meltaTorRootId" to bryggen, "name" to "Bryggen kontorbygg", "type" to MeltaTorType.Project)) }
        shows("Tegninger")
        assertTrue(sameRow("Tegninger", "HMS"))
        // The preferences' DataStore outlives the test in this process: back to the list.
        toggle(R.string.common_grid)
        app.waitFor { !sameRow("Tegninger", "HMS") }
    }

    /** Presses the list/grid toggle, which shows the word of the mode on screen. */
    private fun toggle(word: Int) = clickWhere { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && says(it, word) }

    /** Whether the node's text is the word, as the buttons with placeholder icons show one. */
    private fun says(node: SemanticsNode, word: Int) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString() == string(word)

    @Test
    fun optionsMenuOffersWhatThePermissionsAllow() {
        openCentre()
        // A file's menu offers download as well; the lists are compared in the order the sheet
        // shows them.
        assertEquals(listOf(R.string.view_folder_menu_edit_name, R.string.view_folder_menu_share_internal_link, R.string.view_folder_menu_view_details,
            R.string.view_folder_menu_download, R.string.view_folder_menu_move_to_recycle_bin), menuOf("Fremdriftsplan.xlsx").map { it.stringResourceId })
        // The folder's menu has the same items without download.
        assertEquals(listOf(R.string.view_folder_menu_edit_name, R.string.view_folder_menu_share_internal_link, R.string.view_folder_menu_view_details,
            R.string.view_folder_menu_move_to_recycle_bin), menuOf("HMS").map { it.stringResourceId })
    }

    @Test
    fun theLastRowsOptionsAreNotUnderTheToggle() {
        // getValue fails if the store has no node under the centre's root id.
        val root = app.server.store.nodes.getValue(UUID.fromString(bryggen))
        // Twelve extra folders under the root push the original rows down, so the last ones are
        // reached only by scrolling.
        repeat(12) { app.server.store.attach(root, Node(UUID.randomUUID(), "Vedlegg $it", Kind.FOLDER, false)) }
        openCentre()
        // The last node with a scroll-to-index action is taken as the list, and it scrolls until
        // the handbook row is in view.
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToNode(hasText("Prosjekthåndbok"))
        // The menu opens for the row at the end of the list, so its more button could still be
        // pressed after scrolling.
        assertTrue(menuOf("Prosjekthåndbok").isNotEmpty())
    }

    @Test
    fun readOnlyUserGetsNoChangingItems() {
        openCentre(user = "per@underlev.no", password = "per-secret")
        // A read-only user gets only sharing, details and download, with nothing that renames or
        // deletes.
        assertEquals(listOf(R.string.view_folder_menu_share_internal_link, R.string.view_folder_menu_view_details, R.string.view_folder_menu_download),
            menuOf("Fremdriftsplan.xlsx").map { it.stringResourceId })
    }

    @Test
    fun newFolderAppearsWithASnackbar() {
        openCentre()
        compose.onNodeWithText("Tegninger").performClick()
        shows("RIB")
        compose.onNodeWithText("RIB").performClick()
        shows(string(R.string.view_folder_no_content))
        // The add button is found by its text among the clickable nodes.
        clickWhere { says(it, R.string.common_add) }
        choose(R.string.view_folder_menu_new_folder)
        // Types the new folder's name into the name dialog and confirms it.
        answerNameDialog("Beregninger")
        shows("Beregninger")
        app.waitFor { snackbar() == string(R.string.view_folder_toast_add_success) }
        // The server received the create call as well as the screen showing the folder.
        assertTrue(app.server.operationLog.contains("createFolder"))
    }

    @Test
    fun uploadAPickedDocument() {
        openCentre()
        // Writes a real file under the app's external downloads folder, creating the parent
        // folders first since they may not exist yet.
        val made = File(app.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Befaring.txt").apply { parentFile!!.mkdirs(); writeText("befaring 3. mai") }
        // getUriForFile throws if the authority is not a configured FileProvider or the path is
        // outside its roots.
        val picked = FileProvider.getUriForFile(app.context, "no.miberio.meltator.fileProvider", made)
        // Position 0 is the document item in the upload chooser.
        val started = startUpload(0)
        // The started intent is a chooser that wraps ACTION_OPEN_DOCUMENT in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Hands the picked file's URI back as the result of exactly that intent.
        app.onActivity { shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked)) }
        shows("Befaring.txt")
        app.waitFor { snackbar() == string(R.string.view_upload_file_upload_successful) }
        val file = app.server.store.nodes.values.single { it.name == "Befaring.txt" }
        // The uploaded content is the bytes of the node's latest revision.
        assertEquals("befaring 3. mai", String(file.revisions.last().bytes))
    }

    @Test
    fun uploadACameraPhotoNamedByTheUser() {
        openCentre()
        // Position 1 is the camera item in the upload chooser.
        val started = startUpload(1)
        app.onActivity {
            val capture = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
            // The camera writes the photo where the FileProvider link points: the app's Pictures folder.
            val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The file is named after the output URI's last segment, so it sits where that URI
            // points.
            File(it.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!).writeText("JPEG stillas")
            // The camera result carries no data; the photo is only in the file written above.
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, null)
        }
        // After the photo the app asks for a name; the test types it without an extension.
        answerNameDialog("Stillas")
        // The node appears with .jpg added to the typed name.
        shows("Stillas.jpg")
        assertEquals("JPEG stillas", String(app.server.store.nodes.values.single { it.name == "Stillas.jpg" }.revisions.last().bytes))
    }

    @Test
    fun renameKeepsTheExtension() {
        openCentre()
        // Opens the file's menu; the returned items are not needed here.
        menuOf("Fremdriftsplan.xlsx")
        choose(R.string.view_folder_menu_edit_name)
        // The name field is prefilled with the name minus its extension.
        app.onActivity { assertEquals("Fremdriftsplan", dialog().findViewById<TextInputLayout>(R.id.text_field)!!.editText!!.text.toString()) }
        // Only the base name is typed; the extension comes back on the renamed node.
        answerNameDialog("Framdrift")
        shows("Framdrift.xlsx")
        app.waitFor { snackbar() == string(R.string.view_rename_toast_rename_success) }
    }

    @Test
    fun renameKeepsAnUpperCaseExtensionOnce() {
        val store = app.server.store
        // The store is changed under its own lock, as is the read at the end of the test.
        synchronized(store) {
            // Adds a file with an upper-case extension and a single revision to the centre's root.
            store.addRevision(store.attach(store.nodes[UUID.fromString(bryggen)]!!, Node(UUID.randomUUID(), "Tegning.PDF", Kind.FILE, false)),
                Revision(UUID.randomUUID(), store.now(), "application/pdf", "%PDF".toByteArray()))
        }
        openCentre()
        menuOf("Tegning.PDF")
        choose(R.string.view_folder_menu_edit_name)
        // Confirms the prefilled name without changing it.
        app.onActivity { dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        app.waitFor { snackbar() == string(R.string.view_rename_toast_rename_success) }
        // Exactly the original name remains, so the extension was neither doubled nor lowercased.
        assertEquals(listOf("Tegning.PDF"), synchronized(store) { store.nodes.values.filter { it.name.startsWith("Tegning.") }.map { it.name } })
    }

    @Test
    fun deleteAfterConfirmation() {
        openCentre()
        menuOf("HMS")
        choose(R.string.view_folder_menu_move_to_recycle_bin)
        // Waits for a showing AlertDialog with a message, which is the delete confirmation.
        app.waitFor { confirmation() != null }
        app.onActivity {
            // The message is the folder deletion text formatted with a count of 1.
            assertEquals(app.context.resources.getString(R.string.view_node_delete_folder_message, 1), confirmation()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
            confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        app.waitFor { snackbar() == string(R.string.view_node_delete_folder_alert_success) }
        // The deleted folder's row leaves the list.
        app.waitFor { compose.onAllNodesWithText("HMS").fetchSemanticsNodes().isEmpty() }
        assertTrue(app.server.operationLog.contains("deleteFolder"))
    }

    @Test
    fun deleteNotConfirmedLeavesTheNode() {
        openCentre()
        menuOf("Fremdriftsplan.xlsx")
        choose(R.string.view_folder_menu_move_to_recycle_bin)
        app.waitFor { confirmation() != null }
        // Cancels the deletion with the negative button.
        app.onActivity { confirmation()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        // Cancelling also closes the options sheet.
        app.waitFor { menu() == null }
        compose.onNodeWithText("Fremdriftsplan.xlsx").assertExists()
        // No delete call reached the server, and the node is still in the store.
        assertFalse(app.server.operationLog.contains("deleteFile"))
        assertTrue(app.server.store.nodes.values.any { it.name == "Fremdriftsplan.xlsx" })
    }

    @Test
    fun downloadHandsTheLinkToTheDownloadManager() {
        openCentre()
        menuOf("Fremdriftsplan.xlsx")
        choose(R.string.view_folder_menu_download)
        // The shadow of the system DownloadManager records the requests it is given.
        val downloads = shadowOf(app.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one download request is made.
        app.waitFor { downloads.requestCount == 1 }
        val latest = app.server.store.nodes.values.single { it.name == "Fremdriftsplan.xlsx" }.revisions.last()
        // The request's URI is the server's base URL plus /files/ and the latest revision's id;
        // firstNotNullOf takes the first request found among ids 0 to 2.
        assertEquals(Uri.parse(app.server.baseUrl + "/files/" + latest.id), shadowOf((0L..2L).firstNotNullOf { downloads.getRequest(it) }).uri)
    }

    @Test
    fun detailsShowNameTypeSizeAndDate() {
        openCentre()
        menuOf("Fremdriftsplan.xlsx")
        choose(R.string.view_folder_menu_view_details)
        // The size shown is the system's formatting of the 7 bytes of the revision's content.
        shows(Formatter.formatFileSize(app.context, "plan v2".length.toLong()), substring = true)
        // The date shown is the revision's fixed timestamp as a date in the default locale and
        // time zone.
        shows(DateFormat.getDateInstance().format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX").parse("2024-02-05T10:00:00.000Z")!!), substring = true)
    }

    @Test
    fun theMenuAndTheDetailsCloseWhenTheActivityIsRecreated() {
        openCentre()
        menuOf("HMS")
        // Recreating the activity must not bring the sheet back.
        app.scenario.recreate()
        app.waitFor { app.destination() == R.id.meltaTor && menu() == null }
        shows("HMS")
        menuOf("HMS")
        choose(R.string.view_folder_menu_view_details)
        // Waits until the details fragment is attached to the activity.
        app.waitFor { details() != null }
        app.scenario.recreate()
        // Recreation also closes the details.
        app.waitFor { app.destination() == R.id.meltaTor && details() == null }
    }

    /**
     * Finds the details fragment by type among the activity's top-level fragments.
     */
    private fun details() = app.onActivity { activity -> activity.supportFragmentManager.fragments.firstOrNull { it is app.meltator.ui.DocumentFragment } }

    @Test
    fun shareAnInternalLink() {
        openCentre()
        menuOf("HMS")
        choose(R.string.view_folder_menu_share_internal_link)
        // Sharing starts a chooser, read as the activity's next started activity.
        val chooser = app.onActivity { shadowOf(it).nextStartedActivity }
        // The link is the text of the send intent wrapped in the chooser.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(app.server.webUrl))
        // The link's path is parsed with the app's own link class.
        val link = InternalLinkData(Uri.parse(text).path!!, "")
        // The link names a project context and the centre's root id.
        assertEquals(DeepLinkContext.Project, link.deepLinkContext)
        assertEquals(bryggen, link.rootId)
        assertEquals("a1b2c3d4-0001-4000-8000-000000000012", link.nodeId)
    }

    @Test
    fun aSharedFileLinkOpensTheFile() {
        openCentre()
        compose.onNodeWithText("Tegninger").performClick()
        shows("Situasjonsplan.png")
        menuOf("Situasjonsplan.png")
        choose(R.string.view_folder_menu_share_internal_link)
        val chooser = app.onActivity { shadowOf(it).nextStartedActivity }
        val link = Uri.parse(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!)
        // The same path on an https host must resolve to MainActivity, so links opened on the web
        // host go to the app.
        val onWebHost = Intent(Intent.ACTION_VIEW, link.buildUpon().scheme("https").encodedAuthority("master-web.example").build())
        assertEquals(MainActivity::class.java.name, app.context.packageManager.resolveActivity(onWebHost, 0)?.activityInfo?.name)
        app.scenario.close()
        // Relaunches the app with the shared link as a view intent.
        app.launch(Intent(Intent.ACTION_VIEW, link).setClass(app.context, MainActivity::class.java))
        // A shared image file link opens the image viewer.
        app.waitFor { app.onActivity { activity -> activity.supportFragmentManager.fragments.any { it is ImageViewerFragment } } }
    }

    // ----- the options menu and its dialogs -----

    /** Picks the upload chooser's document (0) or camera (1) item in the folder's menu; returns what it started. */
    private fun startUpload(which: Int): ShadowActivity.IntentForResult {
        // Opens the menu of the folder on screen rather than of a row.
        currentFolderMenu()
        choose(R.string.view_folder_menu_new_file)
        // The upload chooser is an AlertDialog with a list; clicking the given position picks
        // document or camera.
        app.onActivity { dialog().listView.performItemClick(null, which, which.toLong()) }
        // Peeks without taking the intent, so the next line can take it.
        app.waitFor { app.onActivity { shadowOf(it).peekNextStartedActivityForResult() } != null }
        return app.onActivity { shadowOf(it).nextStartedActivityForResult }
    }

    /** The header's "more" button: the options of the folder on screen. */
    private fun currentFolderMenu() {
        // Every clickable node showing the more word, the header's and each row's.
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { says(it, R.string.common_more) }
        // The topmost is the header's button; minBy fails if there is none.
        val header = nodes.minBy { it.boundsInRoot.top }
        // Clicks by semantics id, since several nodes share the same label.
        clickWhere { it.id == header.id }
    }

    private fun clickWhere(matches: (SemanticsNode) -> Boolean) {
        // The same node collection is used for the lookup and the click, so the index points at
        // the matching node.
        val nodes = compose.onAllNodes(hasClickAction())
        val index = nodes.fetchSemanticsNodes().indexOfFirst(matches)
        // Fails the test when no clickable node matches.
        assertTrue(index >= 0)
        nodes[index].performClick()
    }

    /**
     * Equal top edges mean the two nodes sit side by side on one row.
     */
    private fun sameRow(first: String, second: String) =
        compose.onNodeWithText(first).fetchSemanticsNode().boundsInRoot.top == compose.onNodeWithText(second).fetchSemanticsNode().boundsInRoot.top

    /**
     * Searches top-level fragments and their direct children; only a resumed sheet counts, so one
     * being dismissed reads as none.
     */
    private fun menu(): BottomSheetMenuFragment? = app.onActivity { activity ->
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<BottomSheetMenuFragment>().firstOrNull { it.isResumed }
    }

    /** Presses the "more" button beside the node and returns the menu's items as its list shows them. */
    private fun menuOf(name: String): List<MenuItem> {
        // Closes any open sheet first, so the sheet waited for below is the new one.
        menu()?.let { open -> app.onActivity { open.dismiss() } }
        app.waitFor { menu() == null }
        // The bounds of the node's text mark the row to search.
        val row = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot
        // The more button whose vertical centre falls inside the text's row and which sits to the
        // right of the text.
        clickWhere { says(it, R.string.common_more) && it.boundsInRoot.center.y in row.top..row.bottom && it.boundsInRoot.left > row.left }
        app.waitFor { menu() != null }
        // Reads the items through the adapter, in the order the list shows them.
        return app.onActivity { menuList().let { list -> (0 until list.adapter.count).map { list.adapter.getItem(it) as MenuItem } } }
    }

    /**
     * Fails if no sheet is open or it has no options list.
     */
    private fun menuList(): ListView = menu()!!.requireView().findViewById(R.id.optionsMenuListView)!!

    private fun choose(title: Int) {
        app.waitFor { menu() != null }
        app.onActivity {
            val list = menuList()
            // first fails if the sheet has no item with that title.
            val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).stringResourceId == title }
            // Clicks through the ListView, so its item click listener gets the position and id.
            list.performItemClick(list.getChildAt(position), position, position.toLong())
        }
    }

    /**
     * The latest dialog, asserted to be showing; the cast fails if it is not an AlertDialog.
     */
    private fun dialog(): AlertDialog = (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }

    /** The delete confirmation, while it shows. */
    private fun confirmation(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && !it.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty() }

    /**
     * Fills in the name and presses the positive button within one onActivity call.
     */
    private fun answerNameDialog(name: String) = app.onActivity {
        // The name field is looked up in the latest dialog.
        val field = dialog().findViewById<TextInputLayout>(R.id.text_field)!!
        field.editText!!.setText(name)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
