/*
 * Removes the stored observer from its LiveData when Compose disposes the effect, which ends
 * updates to the bound state.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.compose.runtime.DisposableEffectResult

class ObserverDisposable(
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
