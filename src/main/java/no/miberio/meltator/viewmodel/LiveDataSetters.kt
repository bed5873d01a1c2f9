package no.miberio.meltator.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/** Sets the value (on the main thread, where view models and their jobs run): the code's short name for it. */
fun <T> MutableLiveData<T>.j(value: T) {
    this.value = value
}

/** Sets the flow's current value. */
fun <T> MutableStateFlow<T>.h(value: T) {
    this.value = value
}
