package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Compose state that the view models hold for their screens. */
object StateFactory {
    fun <T> create(value: T): MutableState<T> = mutableStateOf(value)
}

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
