package app.ui

import androidx.compose.runtime.Composable

/**
 * Binds expanded and onClick to ExpandButton so it can be passed as a no-argument composable.
 */
internal class ToggleLambda(
  val expanded: Boolean,
  val onClick: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    ExpandButton(expanded, onClick)
  }
}
