/*
 * Shows an add button that calls onNavigate, but only when the items list is non-empty; the items
 * themselves are not drawn here.
 */
package app.meltator.overview

import androidx.compose.runtime.Composable
import app.ui.AddButton
import no.miberio.meltator.model.MeltaTorOverviewItem

class OverviewListContent(
    val items: List<MeltaTorOverviewItem>,
    val onNavigate: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        if (items.isNotEmpty()) {
            AddButton(onClick = onNavigate)
        }
    }
}
