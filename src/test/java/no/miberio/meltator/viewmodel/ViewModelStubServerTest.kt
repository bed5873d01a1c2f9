/*
 * Builds view models by hand over the real repositories and Api, with no activity, while
 * StandInServer's environment points them at its server. Sign-in goes through LoginViewModel so
 * that later Api calls carry the stored session; standIn.waitFor idles the main looper until
 * asynchronous results land in the LiveData. Tests cover the split of the centre overview,
 * projects and machines without a centre, the delete-status check, blank-field validation at login
 * and a permission error.
 */
package no.miberio.meltator.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.belrolin.PreferencesStoreImpl
import app.belrolin.RecentlyVisitedStoreImpl
import app.files.ClientHolder
import app.meltator.remote.LoginRepositoryImpl
import app.meltator.remote.MeltaTorDataSource
import app.meltator.remote.MeltaTorOverviewRepositoryImpl
import kotlinx.coroutines.runBlocking
import no.miberio.meltator.R
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.DataSourceException
import no.miberio.meltator.networking.GraphQLResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.util.UUID

/** The view models as the screens drive them, through the repositories, against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewModelStubServerTest {

    /**
     * Only the rule's environment setup and waitFor are used here; no scenario is launched.
     */
    @get:Rule
    val standIn = StandInServer()
    private val server get() = standIn.server
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * The drawings folder sits in projectRoot; the second account cannot see otherProjectRoot, as
     * the last test shows.
     */
    private val drawings = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000011")
    private val projectRoot = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000001")
    private val otherProjectRoot = UUID.fromString("b2c3d4e5-0002-4000-8000-000000000001")

    /**
     * Logs in through the view model the login screen uses, so the session is stored where Api
     * reads it; user info succeeds only after the login has.
     */
    private fun signIn(username: String, password: String) {
        val login = LoginViewModel(LoginRepositoryImpl(Api(context)))
        login.username.value = username
        login.password.value = password
        login.login(context)
        standIn.waitFor { login.userInfoView.value is GraphQLResult.Success }
    }

    /**
     * Each call builds a new data source; they share state only through storage reached from the
     * context.
     */
    private fun dataSource() = MeltaTorDataSource(ClientHolder(context), Api(context))

    @Test
    fun documentCentresAreSplitIntoCompanyProjectsAndMachines() {
        signIn("ola@fjordbygg.no", "ola-secret")

        val overview = MeltaTorOverviewViewModel(MeltaTorOverviewRepositoryImpl(Api(context)), RecentlyVisitedStoreImpl(context))
        // isLoading turns false once the overview's requests have answered.
        standIn.waitFor { !overview.isLoading() }

        assertEquals(false, overview.errorState.value)
        assertEquals(listOf("Bryggen kontorbygg", "Sjøsiden skole"), overview.projectItemsLive.value.map { it.name })
        assertEquals(listOf("Gravemaskin CAT 320"), overview.machineItemsLive.value.map { it.name })
        // The default account has a company centre; the non-null assertion fails the test
        // otherwise.
        assertEquals(MeltaTorType.Company, overview.companyCenter!!.type)
    }

    @Test
    fun projectsAndMachinesWithoutACentre() {
        signIn("ola@fjordbygg.no", "ola-secret")
        val overview = MeltaTorOverviewViewModel(MeltaTorOverviewRepositoryImpl(Api(context)), RecentlyVisitedStoreImpl(context))

        // getProjects and getMachines are suspending, so they are awaited here rather than polled.
        runBlocking {
            overview.getProjects()
            overview.getMachines()
        }

        // Only ongoing and finished projects of the user, and machines in Urkv2, are asked for.
        val projects = (overview.projectResult.value as GraphQLResult.Success).data!!.items
        // Sorted because the server's order is not part of the check.
        assertEquals(listOf("Bryggen kontorbygg", "Nye Damsgård"), projects.map { it.name }.sorted())
        assertEquals(listOf("Nye Damsgård"), projects.filter { it.meltaTorRootId == null }.map { it.name })
        val machines = (overview.machineResult.value as GraphQLResult.Success).data!!.items
        assertEquals(listOf("Hjullaster Volvo L60"), machines.filter { it.meltaTorRootId == null }.map { it.name })
    }

    @Test
    fun askingWhetherANodeMayBeDeletedLeavesItInPlace() {
        signIn("ola@fjordbygg.no", "ola-secret")
        val menu = BottomSheetMenuViewModel(dataSource())

        // Only asks whether deletion is allowed; nothing may be deleted.
        menu.checkDeleteStatus(Folder(drawings, "Tegninger", isPublic = false))
        standIn.waitFor { menu.deleteStatusLive.value is GraphQLResult.Success }

        val status = (menu.deleteStatusLive.value as GraphQLResult.Success).data
        // The folder holds two files in the seeded data, and this user may delete them.
        assertEquals(2, status.filesToDelete)
        assertTrue(status.accessToDelete)
        assertNull(menu.deleteResultLive.value)
        assertTrue(server.store.nodes.containsKey(drawings))

        // The folder still opens, inside its document centre.
        val folders = MeltaTorViewModel(dataSource(), PreferencesStoreImpl(context))
        // The root id is set before the folder id so the folder opens inside its centre.
        folders.setMeltaTorId(projectRoot)
        folders.setFolderId(drawings)
        standIn.waitFor { folders.meltaTorLive.value is GraphQLResult.Success }
        assertEquals("Tegninger", (folders.meltaTorLive.value as GraphQLResult.Success).data.folder!!.name)
    }

    @Test
    fun blankLoginFieldsSendNothing() {
        val login = LoginViewModel(LoginRepositoryImpl(Api(context)))

        // With both fields blank, only the username error is set and the password error stays
        // empty.
        login.login(context)
        assertEquals(context.getString(R.string.view_login_error_username_empty), login.usernameError.value)
        assertEquals("", login.passwordError.value)

        login.username.value = "ola@fjordbygg.no"
        // A password of spaces counts as empty.
        login.password.value = "   "
        login.login(context)
        assertEquals(context.getString(R.string.view_login_error_password_empty), login.passwordError.value)

        // Lets any posted work run before checking that nothing went to the server.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(login.loginResultView.value)
        assertTrue(server.operationLog.isEmpty())
    }

    @Test
    fun aFolderWithoutAccessIsPermissionDenied() {
        signIn("per@underlev.no", "per-secret")
        val folders = MeltaTorViewModel(dataSource(), PreferencesStoreImpl(context))

        // This account cannot see the other centre, so opening its root must fail.
        folders.openRoot(otherProjectRoot)
        standIn.waitFor { folders.meltaTorLive.value is GraphQLResult.Error }

        assertTrue((folders.meltaTorLive.value as GraphQLResult.Error).exception is DataSourceException.PermissionDenied)
        // The requested root stays current even though loading it failed.
        assertEquals(otherProjectRoot, folders.currentMeltaTorId.value)
    }
}
