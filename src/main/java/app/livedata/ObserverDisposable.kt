package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import e0.a0_2

/**
 * Disposable that detaches one observer from one LiveData, so the subscription ends when the
 * effect leaves.
 */
class ObserverDisposable(
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>
) : a0_2 {
    override fun dispose() {
        liveData.i(observer)
    }
}
