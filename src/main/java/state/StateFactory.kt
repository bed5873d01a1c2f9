package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Compose state that the view models hold for their screens. */
typealias MutableValueState<T> = MutableState<T>

object StateFactory {
    fun <T> create(value: T): MutableValueState<T> = mutableStateOf(value)
}

fun <T> MutableValueState<T>.setValue(value: T) {
    this.value = value
}
