package app.profile

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** app.ui.ActionButton with the icon under the name LogoutButton passes it by. */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    shape: RoundedCornerShape = RoundedCornerShape(5),
    onClick: () -> Unit
) = app.ui.ActionButton(text = text, modifier = modifier, leadingIcon = icon, shape = shape, onClick = onClick)
