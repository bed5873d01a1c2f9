package app.graphql

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Adds a Preferences DataStore named settings to Context, running its work on Dispatchers.IO under
 * a SupervisorJob scope.
 */
val Context.dataStore by preferencesDataStore(
    "settings",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)
