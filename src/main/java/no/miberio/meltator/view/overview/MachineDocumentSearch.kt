package no.miberio.meltator.view.overview

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.meltator.overview.DocumentSearch
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.model.MibeRioMeltaTor

/** The machine list, whose navigation callback takes a non-null bundle (an empty one for "no arguments"). */
@Composable
fun DocumentSearch(
    items: List<MibeRioMeltaTor>,
    itemsWithoutMeltaTor: List<MeltaTorOverviewItem>,
    headerTitle: String,
    fabClick: () -> Unit,
    searchPlaceholder: String,
    showHeaderBody: Boolean,
    onNavigate: (Int, Bundle) -> Unit,
) = DocumentSearch(items, itemsWithoutMeltaTor, headerTitle, fabClick, searchPlaceholder, showHeaderBody) { id: Int, args: Bundle? ->
    onNavigate(id, args ?: Bundle())
}
