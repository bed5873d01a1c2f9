/*
 * Builds the outlined text fields of a login form, which read and write their text and error
 * message through MutableState objects owned by the caller. Each edit stores the new text and
 * clears the error. A non-blank error turns the field red and, through withErrorText, shows the
 * message under it. The password field also keeps its own visibility flag, switched by a trailing
 * toggle, which chooses between masked and plain rendering. fieldColors gives both fields the same
 * cursor, border and label colours.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import no.miberio.meltator.R

@Composable
fun passwordField(
    inputState: MutableState<String>,
    errorState: MutableState<String>,
    modifier: Modifier,
    keyboardActions: KeyboardActions
) {
    // The state objects passed on the first composition are kept for later recompositions
    val rememberedInput = remember { inputState }
    // If the caller later passes different state objects, this field keeps reading and writing the
    // first pair.
    val rememberedError = remember { errorState }
    // The flag is local and starts false, so the password is masked until the toggle is tapped,
    // and it resets if the field leaves composition.
    val passwordVisible = remember { mutableStateOf(false) }
    val label = stringResource(id = R.string.view_login_label_password)

    withErrorText(text = rememberedError.value) {

        OutlinedTextField(
            value = rememberedInput.value,
            onValueChange = remember(rememberedInput, rememberedError) {
                { newValue ->
                    rememberedInput.value = newValue
                    // Clearing the error on every edit removes the red border and the message as
                    // soon as the user types after a failed check.
                    rememberedError.value = ""
                }
            },
            modifier = modifier,
            label = { Text(text = label) },
            placeholder = { Text(text = label) },
            trailingIcon = { PasswordVisibilityToggle(passwordVisible.readFlag()) { passwordVisible.toggleFlag() } },
            isError = rememberedError.value.isNullOrBlank().not(),
            visualTransformation = if (passwordVisible.readFlag()) {
                VisualTransformation.Companion.None
            } else {
                // The masking changes only what is drawn: each character shows as a bullet, while
                // rememberedInput still holds the plain text.
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = keyboardActions,
            colors = fieldColors()
        )
    }
}

@Composable
fun textField(
    inputState: MutableState<String>,
    errorState: MutableState<String>,
    placeholder: String,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions
) {
    // The state objects passed on the first composition are kept for later recompositions
    val rememberedInput = remember { inputState }
    val rememberedError = remember { errorState }

    // Unlike passwordField, this field takes no modifier, and the caller supplies its keyboard
    // options.
    withErrorText(text = rememberedError.value) {

        OutlinedTextField(
            value = rememberedInput.value,
            onValueChange = remember(rememberedInput, rememberedError) {
                { newValue ->
                    rememberedInput.value = newValue
                    rememberedError.value = ""
                }
            },
            label = { Text(text = placeholder) },
            placeholder = { Text(text = placeholder) },
            isError = rememberedError.value.isNullOrBlank().not(),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            colors = fieldColors()
        )
    }
}

@Composable
fun withErrorText(
    text: String,
    content: @Composable () -> Unit
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        content()

        // Empty or whitespace-only text counts as no error. No Text is added in that case, so no
        // space is kept under the field and the layout shrinks when an error clears.
        if (text.isNullOrBlank().not()) {
            Text(
                text = text,
                color = colorResource(id = R.color.bad)
            )
        }
    }

}

/**
 * Reading value during composition subscribes the caller, so a toggle recomposes it.
 */
fun MutableState<Boolean>.readFlag(): Boolean = value

private fun MutableState<Boolean>.toggleFlag() {
    // Writing the flipped value triggers recomposition of every reader, so the icon, word and
    // visual transformation all change together.
    value = value.not()
}

@Composable
fun PasswordVisibilityToggle(
    passwordVisible: Boolean,
    onClick: () -> Unit
) {

    // When the password is visible the icon is ic_invisible with the common_hide word; when it is
    // hidden the icon is ic_eye with common_show.
    val res = when {
        passwordVisible -> painterResource(id = R.drawable.ic_invisible)
        else -> painterResource(id = R.drawable.ic_eye)

    }

    IconButton(
        onClick = onClick,
        content = { WithWord(if (passwordVisible) R.string.common_hide else R.string.common_show) {
            Icon(
                painter = res,
                contentDescription = null
            )
        } }
    )
}

@Composable
fun fieldColors(): TextFieldColors {

    // The miberio_yellow resource colours only the focused border. The cursor and the focused
    // label use the almostblack text colour, and every colour not passed here keeps its Material
    // default.
    val cursor = colorResource(id = R.color.miberio_yellow)
    val text = colorResource(id = R.color.almostblack)
    val error = colorResource(id = R.color.bad)

    return TextFieldDefaults.outlinedTextFieldColors(
        cursorColor = text,
        focusedBorderColor = cursor,
        errorBorderColor = error,
        focusedLabelColor = text,
    )
}
