/*
 * Declares recently-visited machine and project lists as observable flows, with suspending calls
 * that add one entry or clear the history.
 */
package app.belrolin

import app.graphql.RootIdMessage
import kotlinx.coroutines.flow.Flow

interface RecentlyVisitedStore {
    val recentlyVisitedMachines: Flow<List<RootIdMessage>?>
    val recentlyVisitedProjects: Flow<List<RootIdMessage>?>

    suspend fun addRecentlyVisitedMachine(value: RootIdMessage)
    suspend fun addRecentlyVisitedProject(value: RootIdMessage)

    suspend fun clearRecentlyVisited()
}
