package meltator.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.WithWord
import no.miberio.meltator.R

/**
 * A composable that displays a toggle button to switch between view modes (e.g., grid and list).
 *
 * @param isGridView The current view mode. `true` for grid, `false` for list.
 * @param onClick The callback to be invoked when the toggle button is clicked.
 */
@Composable
internal fun ViewModeToggle(isGridView: Boolean, onClick: () -> Unit) {
    // onClick is passed straight through; the toggle itself keeps no state, so the caller must
    // flip isGridView.
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.padding(16.dp),
        backgroundColor = colorResource(R.color.whiteish)
    ) {
        // The icon follows the current mode: the grid icon while isGridView is true, the list icon
        // otherwise.
        WithWord(if (isGridView) R.string.common_grid else R.string.common_list) {
        Icon(
            painter = painterResource(
                id = if (isGridView) R.drawable.ic_grid else R.drawable.ic_list
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.almostblack)
        )
        }
    }
}
