package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class TitleTextComposable(@JvmField val text: String) {
    @Composable
    operator fun invoke() {
        // Skips only when the changed bits say the text is unchanged and the composer allows
        // skipping.
            Text(text)
    }
}
