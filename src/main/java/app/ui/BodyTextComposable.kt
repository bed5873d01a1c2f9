package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class BodyTextComposable(@JvmField val text: String) {
    @Composable
    operator fun invoke() {
        // The same skip test as TitleTextComposable; both render the text with every other style
        // argument left at its default.
            Text(text)
    }
}
