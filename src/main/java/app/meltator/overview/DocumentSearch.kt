/*
 * Shows a searchable list of document centres under a header. The search text lives in remembered
 * state, and each recomposition rebuilds the filtered list from it. OverviewContent then gets both
 * the full and the filtered lists. A scaffold puts OverviewListContent, fed the items without a
 * document centre and the fab callback, in the floating-action-button slot.
 */
package app.meltator.overview

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import app.ui.HeaderBodyLayout
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.model.MibeRioMeltaTor

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DocumentSearch(
  items: List<MibeRioMeltaTor>,
  itemsWithoutMeltaTor: List<MeltaTorOverviewItem>,
  headerTitle: String,
  fabClick: () -> Unit,
  searchPlaceholder: String,
  showHeaderBody: Boolean,
  onNavigate: (Int, Bundle?) -> Unit,
) {
  // OverviewContent gets the state object itself, not its value, and the text resets when this
  // composable leaves the composition.
  var searchInput = remember { mutableStateOf("") }
  val keyboardController = LocalSoftwareKeyboardController.current

  // Text made only of spaces still counts as non-empty here, but the filter trims it to an empty
  // string, and every name contains that, so all items match.
  val filteredItems =
    if (searchInput.value.isNotEmpty()) filterDocumentCenters(items, searchInput) else items
  HeaderBodyLayout(
    headerTitle = headerTitle,
    show = showHeaderBody,
  ) {
    Scaffold(
      modifier = Modifier.fillMaxSize(),
      floatingActionButton = { OverviewListContent(itemsWithoutMeltaTor, fabClick) },
      backgroundColor = colorResource(R.color.almostgray),
    ) {
      OverviewContent(
        searchInput = searchInput,
        searchPlaceholder = searchPlaceholder,
        items = items,
        filteredItems = filteredItems,
        keyboardController = keyboardController,
        onNavigate = onNavigate,
      )
    }
  }
}

// Case-insensitive match of the trimmed search text inside the trimmed name.
fun filterDocumentCenters(
  items: List<MibeRioMeltaTor>,
  searchInput: MutableState<String>
): List<MibeRioMeltaTor> =
  items.filter {
    // For the input " Dril " and the name "Drill A", the sides become "dril" and "drill a", so the
    // item matches.
    it.name.trim().lowercase().contains(searchInput.value.trim().lowercase())
  }
