package app.belrolin

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.graphql.MeltaTorList

/**
 * Separate files share one serializer, and each file must back only one active DataStore.
 */
val Context.recentlyVisitedProjectsMeltaTorDataStore: DataStore<MeltaTorList> by dataStore(
    fileName = "projects.pb",
    serializer = ProtoSerializer
)

val Context.recentlyVisitedMachinesMeltaTorDataStore: DataStore<MeltaTorList> by dataStore(
    fileName = "machines.pb",
    serializer = ProtoSerializer
)

/**
 * The two recently-visited stores, of projects and of machines.
 */
object MeltaTorDataStores {
    fun projects(context: Context) = context.recentlyVisitedProjectsMeltaTorDataStore

    fun machines(context: Context) = context.recentlyVisitedMachinesMeltaTorDataStore
}

/**
 * The same two stores under the names Settings uses; logout clears both.
 */
object BelroLinStores {
    fun followedStore(context: Context) = MeltaTorDataStores.projects(context)

    fun visitedStore(context: Context) = MeltaTorDataStores.machines(context)
}
