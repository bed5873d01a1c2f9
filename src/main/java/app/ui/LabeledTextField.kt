/*
 * Renders a value as a labelled, single-line outlined field the user cannot edit, styled by
 * default with the app's gray and near-black colour resources.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import no.miberio.meltator.R

/**
 * Read-only, disabled [OutlinedTextField] that shows [text] with [label].
 */
@Composable
fun showLabeledField(
    text: String,
    label: String,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(4),
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        disabledTextColor = colorResource(R.color.almostblack),
        backgroundColor = colorResource(R.color.almostgray),
        disabledBorderColor = colorResource(R.color.gray),
        disabledLabelColor = colorResource(R.color.grayest)
    )
) {
    // With enabled set to false the field draws with its disabled colours, so the default colors
    // set the disabled text, border and label colours plus the background. The empty onValueChange
    // is never reached, because the disabled, read-only field takes no input.
    OutlinedTextField(
        value = text,
        onValueChange = { },
        modifier = modifier,
        enabled = false,
        readOnly = true,
        label = {
            Text(label)
        },
        singleLine = true,
        shape = shape,
        colors = colors
    )
}
