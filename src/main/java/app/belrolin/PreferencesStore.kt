/*
 * Exposes a single boolean list-mode preference as a flow, with a suspending toggle.
 */
package app.belrolin

import kotlinx.coroutines.flow.Flow

interface PreferencesStore {
    suspend fun toggleListMode()
    val listMode: Flow<Boolean>
}
