/*
 * Draws a full-width, 35dp-tall tappable row on a rounded colored background. The row holds an
 * optional leading icon, a single-line label capped at 250dp, and a trailing icon pushed to the
 * far end. The modifier chain is built on top of the caller's modifier, so the caller's modifiers
 * apply first. If no trailing icon is passed, the shared arrow from ThemedComposables is used, and
 * passing null removes it.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = ActionButtonComposables.defaultTrailingIcon,
    shape: RoundedCornerShape = RoundedCornerShape(5),
    onClick: () -> Unit
) {
    var modifier2 = modifier

    // Clickable comes first in the chain, so the tap area covers the whole row, including the
    // background and the 12dp inner padding.
    modifier2 = modifier2.clickable(onClick = onClick)
    modifier2 = modifier2.fillMaxWidth()
    modifier2 = modifier2.height(35.dp)
    modifier2 = modifier2.background(colorResource(no.miberio.meltator.R.color.white), shape)
    // Because padding comes after background, it insets only the content, and the colored shape
    // still fills the full width.
    modifier2 = modifier2.padding(horizontal = 12.dp)

    Row(
        modifier = modifier2,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon?.invoke()

        Text(
            text = text,
            modifier = Modifier.widthIn(max = 250.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(modifier = Modifier.weight(1f))

        trailingIcon?.invoke()
    }
}

/** The trailing arrow ActionButton shows unless told otherwise. */
object ActionButtonComposables {
    val defaultTrailingIcon: @Composable () -> Unit = ThemedComposables.arrowIconContent
}
