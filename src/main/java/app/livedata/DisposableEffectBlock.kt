/*
 * Serves as the body of a Compose DisposableEffect that mirrors a LiveData into a MutableState. It
 * registers a StateObserver tied to the owner's lifecycle and returns an ObserverDisposable, which
 * removes that same observer when the effect leaves.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlin.Function1
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class DisposableEffectBlock(
    private val liveData: LiveData<Any?>,
    private val owner: LifecycleOwner,
    private val state: MutableState<Any?>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        val observer = StateObserver<Any?>(state)
        liveData.observe(owner, observer)
        return ObserverDisposable(liveData, observer)
    }
}
