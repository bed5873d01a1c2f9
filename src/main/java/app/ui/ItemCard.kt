/*
 * Shows one item as a padded row holding a single PrimaryButton with the arrow trailing icon.
 * Tapping it hands the same item back through onContentClick, so callers receive the typed item
 * rather than an index or a label.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T> ItemCard(
    item: T,
    text: String,
    modifier: Modifier = Modifier,
    onContentClick: (T) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        modifier = modifier
    ) {
        val modifier2 = Modifier.padding(horizontal = 6.dp)

        Row(
            modifier = modifier2,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the button take all of the row width left after the 6dp side padding.
            val modifier3 = Modifier.weight(1f)

            PrimaryButton(
                text = text,
                modifier = modifier3,
                trailingIcon = ThemedComposables.arrowIconContent,
                onClick = {
                    onContentClick(item)
                }
            )
        }
    }
}
