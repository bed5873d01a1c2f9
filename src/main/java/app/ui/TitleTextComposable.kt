/*
 * Wraps a string as a composable that shows it in default Text styling.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TitleTextComposable(@JvmField val text: String) {
    @Composable
    operator fun invoke() {
            Text(text)
    }
}
