package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.ActionButton
import app.ui.ItemCard

/** The app.ui building blocks under the names the folder and overview screens import them by. */
@Composable
fun renderMoreButton(iconSize: Dp, modifier: Modifier = Modifier, onClick: () -> Unit) =
    app.ui.renderMoreButton(iconSize.value, modifier, onClick)

@Composable
fun SDButton(text: String, modifier: Modifier = Modifier, leadingIcon: (@Composable () -> Unit)? = null, onClick: () -> Unit) =
    ActionButton(text, modifier, leadingIcon, onClick = onClick)

@Composable
fun <T> RecentItem(item: T, text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    ItemCard(item, text, modifier) { onClick() }
