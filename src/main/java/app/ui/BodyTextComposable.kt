package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class BodyTextComposable(@JvmField val text: String) {
    @Composable
    operator fun invoke() {
        // Renders the text with every style argument left at its default, as TitleTextComposable
        // does.
            Text(text)
    }
}
