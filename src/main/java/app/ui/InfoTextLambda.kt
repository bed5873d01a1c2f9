/*
 * Holds a string and draws it as plain text when invoked.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class InfoTextLambda(
  val text: String,
) {
  @Composable
  operator fun invoke() {
    Text(text)
  }
}
