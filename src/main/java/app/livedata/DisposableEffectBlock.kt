package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.functions.Function1
import e0.a0_2
import e0.b0_2
import e0.o0_2

class DisposableEffectBlock(
    private val liveData: LiveData<Any?>,
    private val owner: LifecycleOwner,
    private val state: o0_2<Any?>
) : Function1<b0_2, a0_2> {
    /**
     * Observes with the owner's lifecycle and returns a disposable that removes this same observer
     * instance on dispose.
     */
    override fun invoke(effect: b0_2): a0_2 {
        val observer = StateObserver<Any?>(state)
        liveData.observe(owner, observer)
        return ObserverDisposable(liveData, observer)
    }
}
