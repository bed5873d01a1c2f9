/*
 * Lays out a tappable row with an optional leading icon, a label capped at 250dp that ellipsizes
 * after maxLines lines, a weighted spacer, then an optional trailing icon. Unlike ActionButton, it
 * sets no background, width or padding and leaves sizing to the caller's modifier. The second
 * overload only forwards its icon as the leading icon.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    maxLines: Int = 1,
    onClick: () -> Unit
) {
    // A 44dp default minimum height is added after the caller's modifier, and the tap target
    // covers the whole row.
    val modifier = modifier.defaultMinSize(minHeight = 44.dp).clickable(onClick = onClick)

    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        leadingIcon?.invoke()

        Text(
            text = text,
            modifier = Modifier.widthIn(max = 250.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
        )

        Spacer(modifier = Modifier.weight(1f))

        trailingIcon?.invoke()
    }
}

/** PrimaryButton with only a leading icon. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier, icon: (@Composable () -> Unit)?, maxLines: Int = 1, onClick: () -> Unit) =
    PrimaryButton(text, modifier, leadingIcon = icon, maxLines = maxLines, onClick = onClick)
