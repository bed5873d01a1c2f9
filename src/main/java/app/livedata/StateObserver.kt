package app.livedata

import androidx.lifecycle.Observer
import e0.o0_2

/**
 * Observer that copies every emitted LiveData value straight into a state holder.
 */
class StateObserver<T>(
    private val state: o0_2<Any?>
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        state.value = t
    }
}
