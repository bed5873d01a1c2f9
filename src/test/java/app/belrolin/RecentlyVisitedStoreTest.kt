/*
 * Checks RecentlyVisitedStoreImpl's two lists of visited centres, projects and machines: newest
 * first, at most three projects, the same after a new instance is made and in the files under the
 * app's datastore directory, and empty after Settings.logout.
 */
package app.belrolin

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.graphql.RootIdMessage
import app.settings.Settings
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecentlyVisitedStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun root(id: String) = RootIdMessage.newBuilder().apply {
        name = "Center $id"
        rootIdAsString = id
    }.build()

    private fun ids(list: List<RootIdMessage>?) = list!!.map { it.rootIdAsString }

    /**
     * Parses the file itself with ProtoSerializer, so the check is on what reached disk rather
     * than on what a store instance returns.
     */
    private fun storedIds(fileName: String) =
        File(context.filesDir, "datastore/$fileName").inputStream().use { input ->
            runBlocking { ids(ProtoSerializer.readFrom(input).documentCentersList) }
        }

    @Test
    fun newestFirstAtMostThreeKeptAcrossInstancesAndClearedOnLogout() = runBlocking {
        val store = RecentlyVisitedStoreImpl(context)
        // Clearing first lets the order and count checks below start from empty lists.
        store.clearRecentlyVisited()
        for (id in listOf("a", "b", "c", "d")) store.addRecentlyVisitedProject(root(id))
        store.addRecentlyVisitedMachine(root("m1"))
        store.addRecentlyVisitedMachine(root("m2"))
        // A visit to a center already listed under the same name changes nothing.
        store.addRecentlyVisitedProject(root("c"))

        val again = RecentlyVisitedStoreImpl(context)
        // Four projects go in as a, b, c, d; newest first puts d ahead, and with three kept a
        // falls off, leaving d, c, b.
        assertEquals(listOf("d", "c", "b"), ids(again.recentlyVisitedProjects.first()))
        assertEquals(listOf("m2", "m1"), ids(again.recentlyVisitedMachines.first()))
        assertEquals("Center d", again.recentlyVisitedProjects.first()!![0].name)
        assertEquals(listOf("d", "c", "b"), storedIds("projects.pb"))
        assertEquals(listOf("m2", "m1"), storedIds("machines.pb"))

        // Logout must empty both lists; the projects file is read again to see that the clearing
        // was written.
        Settings.logout(context)
        val afterLogout = RecentlyVisitedStoreImpl(context)
        assertEquals(emptyList<String>(), ids(afterLogout.recentlyVisitedProjects.first()))
        assertEquals(emptyList<String>(), ids(afterLogout.recentlyVisitedMachines.first()))
        assertEquals(emptyList<String>(), storedIds("projects.pb"))
    }
}
