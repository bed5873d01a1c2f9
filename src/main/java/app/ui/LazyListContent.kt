/*
 * Wraps a list and a per-element composable as a LazyListScope function that can be used as
 * lazy-list content.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class LazyListContent(
    private val items: List<Any>,
    private val content: @Composable (Any) -> Unit
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // Entries are keyed by position, so for three items, indices 0 to 2 each render
        // items[index].
        lazyRow.items(
            count = items.size,
            key = null,
            itemContent = { item: Int ->
                content(items[item])
            }
        )
    }
}
