/*
 * Keeps two short recently-visited lists, one for projects and one for machines, in DataStore and
 * exposes each as a Flow of RootIdMessage lists. The two Flows are built once at construction by
 * createCentersFlow, which maps each stored MeltaTorList to its documentCentersList. The add
 * methods change a store through updateData and look up entries by rootIdAsString. Each store
 * change then reaches the matching Flow.
 */
package app.belrolin

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import app.graphql.MeltaTorList
import app.graphql.RootIdMessage
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Exposes the recently-visited project and machine lists, each capped at three entries by the write
 * methods.
 */
class RecentlyVisitedStoreImpl(private val context: Context) : RecentlyVisitedStore {
    /**
     * These read Flows are created once here and handed out unchanged by the override getters at
     * the end of the class, so every collector reads the same mapped store data.
     */
    private val projectsStore: Flow<List<RootIdMessage>> = createCentersFlow(
        MeltaTorDataStores.projects(
            context
        )
    )
    private val machinesStore: Flow<List<RootIdMessage>> =
        createCentersFlow(MeltaTorDataStores.machines(context))

    override suspend fun addRecentlyVisitedMachine(rootIdMessage: RootIdMessage) {
        // Machines go to the machines store (recentlyVisitedMachines), while
        // addRecentlyVisitedProject writes to the projects store.
        val machinesStore = MeltaTorDataStores.machines(context)
        machinesStore.updateData { currentCentersData ->
            currentCentersData.toBuilder().run {
                val allCenters = this.documentCentersList
                // Entries are matched only by rootIdAsString, so the name alone never makes a new
                // entry.
                val exists =
                    allCenters.firstOrNull { it.rootIdAsString == rootIdMessage.rootIdAsString }
                if (exists != null) {
                    val indexOf = this.documentCentersList.indexOf(exists)
                    // A match counts as unchanged only when the name is equal too; any other field
                    // of the message is not compared here.
                    if (exists.name == rootIdMessage.name) {
                        // no-op when the exact same value already exists
                        this.build()
                    } else {
                        // update lists when the same rootIdMessage has different names
                        this.removeDocumentCenters(indexOf)
                        // A renamed entry is removed from its position and appended at the end.
                        // For example, [A, B, C] with B renamed to B2 becomes [A, C, B2], and the
                        // count stays the same.
                        this.addDocumentCenters(rootIdMessage)
                        this.build()
                    }
                } else {
                    // we don't have this meltaTor in our documentCenters.
                    val updated = if (currentCentersData.documentCentersCount < 3) {
                        // Below three entries a new one is appended at the end. For example, [A,
                        // B] plus C gives [A, B, C].
                        this.addDocumentCenters(rootIdMessage)
                        this.build()
                    } else {
                        // At three or more entries the first two are read from the old snapshot
                        // before index 0 is overwritten, so they can be shifted down. For example,
                        // [A, B, C] plus D gives [D, A, B], dropping C.
                        val previousFirst = currentCentersData.documentCentersList[0]
                        val previousSecond = currentCentersData.documentCentersList[1]
                        this.setDocumentCenters(0, rootIdMessage)
                        this.setDocumentCenters(1, previousFirst)
                        this.setDocumentCenters(2, previousSecond)
                        this.build()
                    }
                    // The builder is cleared and refilled from the built snapshot, so the value
                    // returned by the following build holds exactly the list from either branch.
                    this.clearDocumentCenters()
                    this.addAllDocumentCenters(updated.documentCentersList)
                    this.build()
                }
            }
        }
    }

    /**
     * Same update rules as addRecentlyVisitedMachine, applied to the projects store.
     */
    override suspend fun addRecentlyVisitedProject(rootIdMessage: RootIdMessage) {
        val projectsStore = MeltaTorDataStores.projects(context)
        projectsStore.updateData { currentCentersData ->
            currentCentersData.toBuilder().run {
                val allCenters = this.documentCentersList
                val exists =
                    allCenters.firstOrNull { it.rootIdAsString == rootIdMessage.rootIdAsString }
                if (exists != null) {
                    val indexOf = this.documentCentersList.indexOf(exists)
                    if (exists.name == rootIdMessage.name) {
                        this.build()
                    } else {
                        // update lists when the same rootIdMessage has different names
                        this.removeDocumentCenters(indexOf)
                        this.addDocumentCenters(rootIdMessage)
                        this.build()
                    }
                } else {
                    // we don't have this meltaTor in our documentCenters.
                    val updated = if (currentCentersData.documentCentersCount < 3) {
                        this.addDocumentCenters(rootIdMessage)
                        this.build()
                    } else {
                        val previousFirst = currentCentersData.documentCentersList[0]
                        val previousSecond = currentCentersData.documentCentersList[1]
                        // This follows the same shift as the machines method: the new entry goes
                        // to index 0 and the old third entry is overwritten.
                        this.setDocumentCenters(0, rootIdMessage)
                        this.setDocumentCenters(1, previousFirst)
                        this.setDocumentCenters(2, previousSecond)
                        this.build()
                    }
                    this.clearDocumentCenters()
                    this.addAllDocumentCenters(updated.documentCentersList)
                    this.build()
                }
            }
        }
    }

    override suspend fun clearRecentlyVisited() {
        // Clears the projects store and then the machines store; if the first update throws, the
        // machines store is left as it was.
        MeltaTorDataStores.projects(context).updateData { currentCentersData ->
            currentCentersData.toBuilder().run {
                this.clearDocumentCenters()
                this.build()
            }
        }
        MeltaTorDataStores.machines(context).updateData { currentCentersData ->
            currentCentersData.toBuilder().run {
                this.clearDocumentCenters()
                this.build()
            }
        }
    }

    /**
     * Only IOException is caught and turned into a logged error plus one empty list, since a
     * protobuf default instance has no repeated entries. After that emission the Flow completes.
     */
    private fun createCentersFlow(store: DataStore<MeltaTorList>): Flow<List<RootIdMessage>> =
        store.data.map {
            it.documentCentersList
        }.catch { ioException ->
            if (ioException is IOException) {
                Log.e("store", "Error reading recently visited projects", ioException)
                emit(MeltaTorList.getDefaultInstance().documentCentersList)
            } else {
                // Any other exception is rethrown, so it reaches whoever collects
                // recentlyVisitedProjects or recentlyVisitedMachines.
                throw ioException
            }
        }

    /**
     * Both getters return the Flows stored at construction rather than building a new Flow on each
     * access.
     */
    override val recentlyVisitedProjects: Flow<List<RootIdMessage>> get() = projectsStore

    override val recentlyVisitedMachines: Flow<List<RootIdMessage>> get() = machinesStore
}
