/*
 * Clears the search text and hides the soft keyboard when a controller exists, all as one
 * no-argument callback for the search bar.
 */
package app.meltator.overview

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class ResetSearchFunction(private val searchInput: MutableState<String>, private val keyboardController: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        searchInput.value = ""
        keyboardController?.hide()
    }
}
