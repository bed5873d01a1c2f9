/*
 * Draws one overview row as a full-width clickable card followed by a divider. The card's click
 * handler is bound to that same item and forwards navigation to onNavigate.
 */
package app.meltator.overview

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ItemCard
import no.miberio.meltator.model.MibeRioMeltaTor

/**
 * Displays a document center item in the overview
 */
class MeltaTorItemContent(private val onNavigate: (Int, Bundle?) -> Unit) {
    @Composable
    operator fun invoke(item: MibeRioMeltaTor) {
        // A new MeltaTorClickHandler bound to this item is created each time the row is composed.
        ItemCard(
            item = item,
            text = item.name,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
            onClick = MeltaTorClickHandler(onNavigate, item)
        )

        // The divider uses the same 24 dp horizontal inset as the card, so both span the same
        // width.
        Divider(modifier = Modifier.padding(horizontal = 24.dp))
    }
}
