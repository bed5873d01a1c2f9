package no.miberio.meltator.view.meltaTor

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorType
import org.junit.Assert.assertEquals
import app.progress.DialogState as MenuDialogs
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** Issue 10 from MainActivity against the GraphQL stand-in: a document centre's folders and the node options menu. */
@RunWith(RobolectricTestRunner::class)
class FolderJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val app = StandInServer()

    private val bryggen = "a1b2c3d4-0001-4000-8000-000000000001"
    private val company = "d4e5f6a7-0004-4000-8000-000000000001"

    /** The shared progress dialogs are statics that would outlive this test's activity (a new process starts without them). */
    @After
    fun forgetDialogs() {
        state.DialogState.progressDialog = null
        MenuDialogs.dialog = null
    }

    /** Logs in and opens a centre with the arguments the overview passes. */
    private fun openCentre(rootId: String = bryggen, name: String = "Bryggen kontorbygg", user: String = "ola@fjordbygg.no", password: String = "ola-secret") {
        app.openDocuments(compose, user, password)
        app.onActivity { it.navController.navigate(R.id.meltaTor, bundleOf("meltaTorRootId" to rootId, "name" to name, "type" to MeltaTorType.Project)) }
        app.waitFor { app.destination() == R.id.meltaTor }
        shows("Tegninger")
    }

    private fun shows(text: String) {
        app.waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun back() = app.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** The text of the snackbar on screen, if one shows. */
    private fun snackbar(): String? = app.onActivity { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

    private fun string(id: Int) = app.context.getString(id)

    @Test
    fun openCentreFoldersBreadcrumbsBackAndEmptyFolder() {
        openCentre()
        compose.onNodeWithText("HMS").assertExists()
        compose.onNodeWithText("Fremdriftsplan.xlsx").assertExists()
        compose.onNodeWithText("Prosjekthåndbok").assertExists()
        compose.onNodeWithText("Tegninger").performClick()
        shows("Arkitekt")
        compose.onNodeWithText("Situasjonsplan.png").assertExists()
        compose.onNodeWithText(string(R.string.view_folder_root)).performClick()
        shows("HMS")
        compose.onNodeWithText("Tegninger").performClick()
        shows("RIB")
        compose.onNodeWithText("RIB").performClick()
        shows(string(R.string.view_folder_no_content))
        back()
        shows("Arkitekt")
        assertEquals(R.id.meltaTor, app.destination())
        back()
        shows("HMS")
        back()
        app.waitFor { app.destination() == R.id.overview }
    }

    @Test
    fun noAccessShowsTheSnackbarAndReturnsToDocuments() {
        app.openDocuments(compose, "per@underlev.no", "per-secret")
        app.onActivity { it.navController.navigate(R.id.meltaTor, bundleOf("meltaTorRootId" to company, "name" to "Fjordbygg AS", "type" to MeltaTorType.Company)) }
        app.waitFor { snackbar() == string(R.string.permission_document_center_missing) }
        app.waitFor { app.destination() == R.id.overview }
    }
}
