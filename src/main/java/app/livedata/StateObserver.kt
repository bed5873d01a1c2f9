/*
 * Copies every value the LiveData emits into a Compose MutableState so its readers recompose.
 */
package app.livedata

import androidx.lifecycle.Observer
import androidx.compose.runtime.MutableState

class StateObserver<T>(
    private val state: MutableState<Any?>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        state.value = t
    }
}
