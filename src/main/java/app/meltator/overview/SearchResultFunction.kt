/*
 * Wraps getSearchResult over the documents and the current search input as a no-argument callback,
 * and its return value is discarded.
 */
package app.meltator.overview

import androidx.compose.runtime.MutableState
import no.miberio.meltator.model.MibeRioMeltaTor

class SearchResultFunction(private val documents: List<MibeRioMeltaTor>, private val searchInput: MutableState<String>) : () -> Unit {
    override fun invoke() {
        getSearchResult(documents, searchInput)
    }
}
