/*
 * Used as a text callback: it stores the new name and empties the note on every change.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearInputsOnChange(@JvmField val nameState: MutableState<String>, @JvmField val noteState: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        nameState.value = p1
        noteState.value = ""
    }
}
