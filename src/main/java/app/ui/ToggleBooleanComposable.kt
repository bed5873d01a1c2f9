/*
 * Renders a password visibility toggle driven by a shared boolean state. Each composition reads
 * the current flag for display. The flip callback is remembered per state object, so recomposition
 * reuses it until a different MutableState is passed in.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ToggleBooleanComposable(@JvmField val toggleState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
            val isPasswordVisible = toggleState.readFlag()
            // Remembers a callback that flips the flag; recreated when the state object changes.
            val rememberedValue = remember(toggleState) {
                // The local copy pins the state instance captured when this block last ran.
                val toggleState = toggleState
                val lambda: () -> Unit = {
                    toggleState.value = toggleState.readFlag().not()
                }
                lambda
            }
            // The toggle receives both the current flag and the remembered flip action.
            PasswordVisibilityToggle(isPasswordVisible, rememberedValue)
    }
}
