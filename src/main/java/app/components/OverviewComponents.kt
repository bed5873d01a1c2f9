/*
 * Thin composable wrappers that pass their arguments on, in the same order, to the app.ui
 * functions of the same name. renderItems also fixes the shape to a 12 dp radius on the top
 * corners, with square bottom corners.
 */
package app.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app.ui building blocks under the names and argument names the overview screens use. */

@Composable
fun arrowIcon(modifier: Modifier = Modifier, color: Color) = app.ui.arrowIcon(modifier, color)

/**
 * Only modifier and showSearch have defaults, so callers must always supply both callbacks.
 */
@Composable
fun showSearchBar(
    inputState: MutableState<String>,
    placeholder: String,
    modifier: Modifier = Modifier,
    onClear: () -> Unit,
    search: () -> Unit,
    showSearch: Boolean = false
) = app.ui.showSearchBar(inputState, placeholder, modifier, onClear, search, showSearch)

@Composable
fun <T> renderItems(
    items: List<T>,
    emptyText: String,
    topPadding: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
    renderItem: @Composable ((T) -> Unit)
) = app.ui.renderItems(items, emptyText, topPadding, itemModifier, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp), renderItem)
