package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import no.miberio.meltator.R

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

/** Arrow that points down while collapsed and up while [expanded]; a tap calls [onClick]. */
@Composable
fun ExpandButton(expanded: Boolean, onClick: () -> Unit) {
    arrowIcon(Modifier.clickable(onClick = onClick).rotate(if (expanded) -90f else 90f), colorResource(R.color.almostblack))
}
