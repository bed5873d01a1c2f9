/*
 * Runs Api and FolderFetcher against a local GraphQL server rule. A test signs in through the real
 * mutation, keeps the tokens in shared preferences and fetches folders with a fresh Api, which
 * reads those tokens. The server's operationLog, token expiry and minimum version let tests check
 * the refresh-and-retry order, how permission errors are mapped and the update dialog.
 */
package no.miberio.meltator.networking

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.graphql.LoginMiberioUserMutation
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.runBlocking
import no.miberio.meltator.R
import no.miberio.meltator.model.File
import no.miberio.meltator.model.MeltaTor
import no.miberio.meltator.model.ObjectType
import no.miberio.meltator.networking.query.FolderFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.util.UUID

/**
 * Api, its interceptors and the fetchers as MeltaTorDataSource calls them, against the GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStubServerTest {

    @get:Rule
    val standIn = StandInServer()
    private val server get() = standIn.server
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * projectRoot and drawings lie in the first user's project. otherProjectRoot lies in a project
     * that the second user cannot open.
     */
    private val projectRoot = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000001")
    private val drawings = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000011")
    private val otherProjectRoot = UUID.fromString("b2c3d4e5-0002-4000-8000-000000000001")

    /**
     * These are the preferences Api reads its tokens from, keyed ACCESS_TOKEN and REFRESH_TOKEN.
     */
    private fun prefs() = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)

    /** Signs in the way LoginRepositoryImpl does (a client without the auth header) and keeps the tokens. */
    private fun signIn(username: String, password: String) {
        val response = runBlocking {
            Api(context).getApolloClient(false).mutate(LoginMiberioUserMutation(username, password)).await()
        }
        val login = response.data!!.login!!
        // commit writes at once, so the next Api built in the test already sees the tokens.
        prefs().edit().putString("ACCESS_TOKEN", login.accessToken)
            .putString("REFRESH_TOKEN", login.refreshToken).commit()
    }

    private fun folder(api: Api, root: UUID, folder: UUID) = runBlocking { FolderFetcher(api).fetch(root, folder) }

    @Test
    fun folderResponseIsMappedIntoTheModel() {
        signIn("ola@fjordbygg.no", "ola-secret")

        // Casting to Success throws, and so fails the test, when the fetch returns an error or
        // Loading.
        val root = (folder(Api(context), projectRoot, projectRoot) as GraphQLResult.Success<MeltaTor>).data.folder!!
        assertEquals(projectRoot, root.id)
        // The root folder's breadcrumb is the root alone.
        assertEquals(listOf(projectRoot), root.breadcrumbs!!.map { it.id })
        val content = root.content!!
        assertEquals(setOf("Tegninger", "HMS"), content.folders!!.map { it.name }.toSet())
        val drawingsFolder = content.folders!!.single { it.id == drawings }
        assertEquals(setOf("Arkitekt", "RIB"), drawingsFolder.content!!.folders!!.map { it.name }.toSet())
        assertEquals(listOf("Situasjonsplan.png"), drawingsFolder.content!!.files!!.map { it.name })
        val plan: File = content.files!!.single()
        assertEquals("Fremdriftsplan.xlsx", plan.name)
        // The revision length equals the stored content's size, the 7 characters of "plan v2".
        assertEquals("plan v2".length, plan.revision!!.length)
        // The server builds file links from its own base URL.
        assertTrue(plan.revision!!.link.startsWith(server.baseUrl))
        val handbook = content.objects!!.single()
        assertEquals("Prosjekthåndbok", handbook.name)
        assertEquals(ObjectType.Handbook, handbook.objectType)

        val inner = (folder(Api(context), projectRoot, drawings) as GraphQLResult.Success<MeltaTor>).data.folder!!
        // An inner folder's breadcrumb runs from the root down to itself, and only the names after
        // the root are checked.
        assertEquals(listOf(projectRoot, drawings), inner.breadcrumbs!!.map { it.id })
        assertEquals(listOf("Tegninger"), inner.breadcrumbs!!.drop(1).map { it.name })
    }

    @Test
    fun wrongPasswordIsAWrongUsernameOrPasswordError() {
        val response = runBlocking {
            Api(context).getApolloClient(false).mutate(LoginMiberioUserMutation("ola@fjordbygg.no", "wrong")).await()
        }
        // A wrong password gives no data and exactly one error, which wrongUsernameOrPassword
        // recognises.
        assertNull(response.data)
        assertTrue(response.errors!!.single().wrongUsernameOrPassword())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        signIn("ola@fjordbygg.no", "ola-secret")
        val oldToken = prefs().getString("ACCESS_TOKEN", null)
        // The stored access token is now rejected by the server.
        server.expireAccessTokens()

        val result = folder(Api(context), projectRoot, drawings)

        assertEquals("Tegninger", (result as GraphQLResult.Success<MeltaTor>).data.folder!!.name)
        // The log shows one failed getFolder, one refresh and exactly one retry, with the sign-in
        // first.
        assertEquals(listOf("loginMiberioUser", "getFolder", "loginRefreshToken", "getFolder"), server.operationLog)
        // The refreshed access token replaces the old one in preferences.
        assertNotEquals(oldToken, prefs().getString("ACCESS_TOKEN", null))
    }

    @Test
    fun folderWithoutAccessIsPermissionDenied() {
        signIn("per@underlev.no", "per-secret")

        val result = folder(Api(context), otherProjectRoot, otherProjectRoot)

        val error = (result as GraphQLResult.Error).exception
        assertTrue(error is DataSourceException.PermissionDenied)
        // messageResource holds the Apollo Error that produced the PermissionDenied.
        assertTrue((error.messageResource as com.apollographql.apollo.api.Error).permissionDenied())
    }

    @Test
    fun appBelowTheMinimumVersionGetsTheUpdateDialog() {
        signIn("ola@fjordbygg.no", "ola-secret")
        // The server now reports 1.5.0 as its minimum version, and this test expects the app to be
        // below it.
        server.minimumAppVersion = "1.5.0"
        // A started activity is passed to Api so that it has somewhere to show the dialog.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val result = folder(Api(activity), projectRoot, projectRoot)

        // The fetch returns Loading, not an error, when the update is required.
        assertEquals(GraphQLResult.Loading, result)
        // The update dialog is shown once the Loading has reached the observers.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.network_required_app_version_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
