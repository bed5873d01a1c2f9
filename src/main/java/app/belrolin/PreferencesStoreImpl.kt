/*
 * Keeps the list-mode flag in a Preferences DataStore obtained from the context, flipping it in an
 * edit block and reading it back as a flow.
 */
package app.belrolin

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.graphql.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private object PreferenceKeys {
    val listMode = booleanPreferencesKey("list_mode")
}

class PreferencesStoreImpl(context: Context) : PreferencesStore {
    private val dataStore = context.dataStore

    override suspend fun toggleListMode() {
        // Read and write share one edit transaction, and a missing key counts as false, so the
        // first toggle stores true.
        dataStore.edit { preferences ->
            val currentMode = preferences[PreferenceKeys.listMode] ?: false
            preferences[PreferenceKeys.listMode] = !currentMode
        }
    }

    /**
     * Emits false until the key has been written at least once.
     */
    override val listMode: Flow<Boolean>
        get() = dataStore.data.map { preferences ->
            preferences[PreferenceKeys.listMode] ?: false
        }
}
