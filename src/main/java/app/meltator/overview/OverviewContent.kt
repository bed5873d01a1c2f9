/*
 * Lays out the search screen body: a search bar wired to reset and search callbacks, then a
 * bordered list of the current search results. The list appears only when some documents exist,
 * and its rows navigate through onNavigate. The padding argument and changedFlags are accepted but
 * not read.
 */
package app.meltator.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.os.Bundle
import app.components.renderItems
import app.components.showSearchBar
import no.miberio.meltator.R
import no.miberio.meltator.model.MibeRioMeltaTor

/**
 * Displays the main content (search bar and overview list).
 */
class OverviewContent(private val searchInput: MutableState<String>, private val query: String, @Suppress("UNUSED_PARAMETER") changedFlags: Int, private val documents: List<MibeRioMeltaTor>, private val searchResults: List<MibeRioMeltaTor>, private val keyboardController: SoftwareKeyboardController?, private val onNavigate: (Int, Bundle?) -> Unit) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") it: PaddingValues) {
        // Resetting clears searchInput and hides the keyboard, and searching recomputes results
        // from documents and the current input.
        showSearchBar(searchInput, query, Modifier.fillMaxWidth().padding(top = 30.dp).padding(horizontal = 12.dp), ResetSearchFunction(searchInput, keyboardController), SearchResultFunction(documents, searchInput), true)

        // The check is on documents while the list shows searchResults, so with no documents at
        // all nothing appears under the search bar.
        if (documents.isNotEmpty()) {
            // Each row gets a fresh MeltaTorItemContent that shares the same onNavigate.
            renderItems(items = searchResults, emptyText = stringResource(id = R.string.view_overview_project_no_project_dc), topPadding = Modifier.padding(top = 110.dp), itemModifier = Modifier
                .fillMaxSize()
                .border(1.dp, colorResource(id = R.color.gray), RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)), renderItem = { item -> MeltaTorItemContent(onNavigate)(item) })
        }
    }
}
