/*
 * Wraps a painter so invoking it as a composable draws an unlabeled icon.
 */
package app.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

internal class IconLambda(
  val icon: Painter,
) {
  @Composable
  operator fun invoke() {
    Icon(icon, null)
  }
}
