/*
 * Shows items in a lazily built column inside a shaped content surface, or a single text message
 * when the list is empty.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Despite its name, padding is a shape: the default rounds only the two top corners by 12 dp, and
 * it reaches contentSurface as its shape.
 */
@Composable
fun <T> renderItems(
    items: List<T>,
    emptyStateText: String,
    modifier: Modifier = Modifier,
    surfaceModifier: Modifier = Modifier,
    padding: RoundedCornerShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    itemComposable: @Composable ((T) -> Unit)
) {
    Column(modifier = modifier) {
        contentSurface(surfaceModifier, shape = padding) {
            if (items.isNotEmpty()) {
                LazyColumn {
                    // LazyColumn composes only the rows in view, calling itemComposable for each
                    // visible element.
                    items(items) { item -> itemComposable(item) }
                }
            } else {
                InfoText(emptyStateText)
            }
        }
    }
}
