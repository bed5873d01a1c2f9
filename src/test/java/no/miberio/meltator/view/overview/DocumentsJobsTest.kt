/*
 * Drives MainActivity's Documents tab. Each test signs in to the overview, opens the company,
 * projects or machines screen, filters or creates centres, and checks which destination shows and
 * which root id the centre screen was handed. Helpers find Compose nodes by label, type into the
 * last text field, wait for the centre destination and read its arguments, and confirm the latest
 * AlertDialog. Expected ids are looked up by centre name in the server's store, so centres a test
 * adds or removes are covered too.
 */
package no.miberio.meltator.view.overview

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import no.miberio.meltator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.Kind
import stubs.server.Node
import stubs.server.StandInServer
import java.util.UUID

/** Issue 9 from MainActivity's Documents tab against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DocumentsJobsTest {
    /**
     * An empty compose rule only queries and clicks Compose nodes in the activity the app rule
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Supplies the server, its store and operation log, the context and the navigation and wait
     * helpers.
     */
    @get:Rule
    val app = StandInServer()

    /**
     * A getter, so it reads the store of the current test's server.
     */
    private val store get() = app.server.store

    /** The progress dialogs are kept in statics, which outlive a test's activity (also for the test classes after this one). */
    private fun text(id: Int) = app.context.getString(id)

    /**
     * With clickable set, only nodes that carry the label and can be clicked match; otherwise any
     * node with the label does.
     */
    private fun nodes(label: String, clickable: Boolean = false) =
        compose.onAllNodes(if (clickable) hasText(label) and hasClickAction() else hasText(label))

    private fun shown(label: String) = nodes(label).fetchSemanticsNodes().isNotEmpty()

    private fun click(label: String) {
        // Waits up to 5000 ms for a clickable node with the label, then clicks the first one.
        compose.waitUntil(5000) { nodes(label, true).fetchSemanticsNodes().isNotEmpty() }
        nodes(label, true)[0].performClick()
    }

    private fun type(input: String) {
        // The last node that accepts text input is the list's filter field; waitForIdle lets the
        // list update before the next check.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(input)
        compose.waitForIdle()
    }

    /** Waits for the centre screen and returns the root id it was handed. */
    private fun openedCentre(): String? {
        app.waitFor { app.destination() == R.id.meltaTor }
        // Null if the back stack entry has no arguments or no root id.
        return app.onActivity { it.navController.currentBackStackEntry?.arguments?.getString("meltaTorRootId") }
    }

    /**
     * first fails if the store has no centre with that name.
     */
    private fun centreOf(name: String) = store.centres.first { it.name == name }.id.toString()

    /**
     * Signs in, opens a list from the overview and waits for its destination and a known first
     * item.
     */
    private fun openList(label: Int, destination: Int, firstItem: String) {
        app.openDocuments(compose)
        click(text(label))
        app.waitFor { app.destination() == destination }
        compose.waitUntil(5000) { shown(firstItem) }
    }

    private fun confirmDialog() {
        // Waits until the latest dialog is an AlertDialog that is showing, then presses its
        // positive button.
        app.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun companyButtonOpensTheCompanyCentre() {
        app.openDocuments(compose)
        // This user sees both the projects and the machines sections.
        assertTrue(shown(text(R.string.view_documents_all_projects)) && shown(text(R.string.view_documents_all_machines)))
        click(text(R.string.navigation_bottom_tabs_company))
        // The company button opens the company's centre.
        assertEquals(centreOf("Fjordbygg AS"), openedCentre())
    }

    @Test
    fun userFeaturesSwitchSectionsOff() {
        // A user whose features leave only the projects section.
        app.openDocuments(compose, "per@underlev.no", "per-secret")
        // The projects label is waited for first, so the absent sections are checked only after
        // the screen has loaded.
        compose.waitUntil(5000) { shown(text(R.string.view_documents_all_projects)) }
        assertFalse(shown(text(R.string.view_documents_all_machines)))
        assertFalse(shown(text(R.string.navigation_bottom_tabs_company)))
    }

    @Test
    fun projectsListFiltersAndOpens() {
        openList(R.string.view_documents_all_projects, R.id.projects, "Sjøsiden skole")
        // Upper-case input still keeps the mixed-case name, so the filter ignores case.
        type("BRY")
        assertFalse(shown("Sjøsiden skole"))
        click("Bryggen kontorbygg")
        assertEquals(centreOf("Bryggen kontorbygg"), openedCentre())
    }

    @Test
    fun filterWithoutMatchShowsNoCentre() {
        openList(R.string.view_documents_all_projects, R.id.projects, "Sjøsiden skole")
        // Text that no centre name contains.
        type("zzz")
        assertFalse(shown("Sjøsiden skole") || shown("Bryggen kontorbygg"))
        // With nothing matching, the no-project text shows instead.
        assertTrue(shown(text(R.string.view_overview_project_no_project_dc)))
    }

    @Test
    fun machinesListFiltersAndOpens() {
        openList(R.string.view_documents_all_machines, R.id.machines, "Gravemaskin CAT 320")
        // Opening the machines list made a machines request to the server.
        assertTrue(app.server.operationLog.contains("getMachines"))
        type("cat")
        click("Gravemaskin CAT 320")
        assertEquals(centreOf("Gravemaskin CAT 320"), openedCentre())
    }

    /** Opens the list, picks the entry in the add button's picker (which leaves out what the filter excludes), confirms, and checks the new centre opens. */
    private fun createFromPicker(list: Int, destination: Int, firstItem: String, name: String, excluded: String) {
        openList(list, destination, firstItem)
        // onNode fails unless exactly one node has the Button role, the list's add button.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        click(name)
        // The entry the filter excludes is not offered in the picker.
        assertFalse(shown(excluded))
        confirmDialog()
        // Creating the centre opens it, and its root id matches the one the store now holds under
        // that name.
        val opened = openedCentre()
        assertEquals(centreOf(name), opened)
        assertEquals(text(R.string.view_create_document_center_toast_created_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun createMachineCentreFromThePicker() =
        createFromPicker(R.string.view_documents_all_machines, R.id.machines, "Gravemaskin CAT 320", "Hjullaster Volvo L60", "Tårnkran Liebherr")

    private fun back() = app.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun createProjectCentreFromThePickerThenBackShowsTheListsAndTheyOpenOnlyWhatIsPressed() {
        createFromPicker(R.string.view_documents_all_projects, R.id.projects, "Sjøsiden skole", "Nye Damsgård", "Gamle kai")
        // The toast count is taken after creation, so backing out and opening another list must
        // add none.
        val toasts = ShadowToast.shownToastCount()
        back()
        // Back from the new centre returns to the list it was created from.
        app.staysAt(R.id.projects)
        back()
        app.staysAt(R.id.overview)
        click(text(R.string.view_documents_all_machines))
        app.staysAt(R.id.machines)
        // No further toast, so no second creation happened.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    /**
     * Depth-first search of a view tree for a Button with the label, returning the first found.
     */
    private fun button(view: View, label: String): View? = when {
        view is Button && view.text == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), label) }
        else -> null
    }

    /**
     * The company screen's create button is a classic view, searched from the window's decor view.
     */
    private fun companyScreenButton() = app.onActivity { button(it.window.decorView, text(R.string.view_create_document_center_button)) }

    @Test
    fun createTheCompanyCentre() {
        // Removes every company centre, so the company screen offers to create one.
        store.centres.removeIf { it.type == "Company" }
        app.openDocuments(compose)
        click(text(R.string.navigation_bottom_tabs_company))
        app.waitFor { app.destination() == R.id.company }
        // The double bang fails if the screen shows no create button.
        app.onActivity { companyScreenButton()!!.performClick() }
        val opened = openedCentre()
        assertEquals(centreOf("Fjordbygg AS"), opened)
        // The creation reached the server as a company root call.
        assertTrue(app.server.operationLog.contains("createCompanyRoot"))
        // The loading dialog was shown at some point during creation.
        assertTrue(loading.LoadingDialog.dialog in ShadowDialog.getShownDialogs())
        // Back shows the company screen, which doesn't open the centre again.
        back()
        // Back shows the company screen and stays there.
        app.staysAt(R.id.company)
    }

    @Test
    fun companyCentreCreationNeedsTheFeature() {
        store.centres.removeIf { it.type == "Company" }
        // A user without the company creation feature.
        app.openDocuments(compose, "kari@fjordbygg.no", "kari-secret")
        click(text(R.string.navigation_bottom_tabs_company))
        app.waitFor { app.destination() == R.id.company }
        // The create button exists but is hidden.
        assertEquals(View.GONE, companyScreenButton()!!.visibility)
    }

    @Test
    fun recentlyVisitedShowsTheLastThreeNewestFirst() {
        // Adds two more project centres with new root folders, so more centres are visited than
        // the recent list keeps.
        for (hashId in listOf("pLn5vB", "pQw7zD")) store.addCentre("Project", hashId, null, true, mutableMapOf(), Node(UUID.randomUUID(), "", Kind.FOLDER, false))
        openList(R.string.view_documents_all_projects, R.id.projects, "Sjøsiden skole")
        // Visited oldest first, so the expected recent list is the last three in reverse.
        for (name in listOf("Bryggen kontorbygg", "Gamle kai", "Nye Damsgård", "Sjøsiden skole")) {
            click(name)
            openedCentre()
            // popBackStack returns to the projects list without going through back handling.
            app.onActivity { it.navController.popBackStack() }
            app.waitFor { app.destination() == R.id.projects }
        }
        app.onActivity { it.navController.popBackStack() }
        app.waitFor { app.destination() == R.id.overview }
        val newestFirst = listOf("Sjøsiden skole", "Nye Damsgård", "Gamle kai")
        compose.waitUntil(5000) { shown(text(R.string.view_documents_recent)) && newestFirst.all(::shown) }
        // single fails if a name shows more than once on the overview.
        val tops = newestFirst.map { nodes(it).fetchSemanticsNodes().single().boundsInRoot.top }
        // Top edges already in increasing order mean the newest visit is shown highest.
        assertEquals(tops.sorted(), tops)
        // The first visit fell out of the three.
        assertFalse(shown("Bryggen kontorbygg"))
        click("Sjøsiden skole")
        assertEquals(centreOf("Sjøsiden skole"), openedCentre())
    }
}
