/*
 * Builds the app's Material buttons: a circular add button and a rounded text button. Both take
 * their background colour from buttonColors and their border from discardBorder, so a ButtonStyle
 * alone decides how a button looks. Both helpers read colour resources, so they can only run
 * inside composition. The add button is fixed to Submit, while the text button takes any style its
 * caller passes.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.miberio.meltator.R

@Composable
fun SubmitButton(padding: Float, modifier: Modifier = Modifier, onClick: () -> Unit) {
        val shape = CircleShape
        val buttonStyle: ButtonStyle = ButtonStyle.Submit
        val colors = buttonColors(buttonStyle)
        // With the style fixed to Submit, discardBorder returns null here, so the add button never
        // has an outline.
        val border = discardBorder(buttonStyle)
        Button(onClick,
            modifier.padding(padding.dp),
            shape = shape,
            border = border,
            colors = colors) {
                    // The padding is the button's only: on the icon as well it left no room for the plus.
                    Icon(painterResource(R.drawable.ic_add_24), null)
                    PlaceholderWord(R.string.common_add)
        }
}
@Composable
fun TextButton(text: String, buttonStyle: ButtonStyle, modifier: Modifier = Modifier, onButtonClick: () -> Unit) {
        // The 25 is a percentage of the button's shorter side, so corners stay proportional as the
        // size changes.
        val shape = RoundedCornerShape(25)
        val colors = buttonColors(buttonStyle)
        val border = discardBorder(buttonStyle)
        Button(onButtonClick, modifier, shape = shape, border = border, colors = colors) {
                Text(text, Modifier.padding(4.dp))
        }
}
@Composable
fun buttonColors(style: ButtonStyle): ButtonColors {
    val almostBlack = colorResource(R.color.almostblack)
    // Submit maps to yellow and Discard to whiteish; Warning is the only remaining enum value, so
    // it reaches the else branch and gets plain red rather than a resource colour.
    val colors1: Color = when (style) {
        ButtonStyle.Submit -> colorResource(R.color.miberio_yellow)
        ButtonStyle.Discard -> colorResource(R.color.whiteish)
        else -> Color.Red
    }
    // The content colour is almostblack for every style, so text and icons keep the same colour
    // whatever the background.
    return ButtonDefaults.buttonColors(backgroundColor = colors1, contentColor = almostBlack)
}
@Composable
fun discardBorder(style: ButtonStyle): BorderStroke? {
    // Only Discard gets an outline; the null returned for every other style means Button draws no
    // border.
    if (style != ButtonStyle.Discard) {
        return null
    }
    // The border is 1 dp wide and filled with the gray resource colour.
    val border = BorderStroke(1.0f.dp, SolidColor(colorResource(R.color.gray)))
    return border
}
/** SubmitButton with the padding as a whole number of dp, as InfoText calls it. */
@Composable
fun SubmitButton(padding: Int, modifier: Modifier = Modifier, onClick: () -> Unit) = SubmitButton(padding.toFloat(), modifier, onClick)
/** TextButton under the name the search screen calls it by. */
@Composable
fun StyledButton(text: String, style: ButtonStyle, modifier: Modifier = Modifier, onClick: () -> Unit) = TextButton(text, style, modifier, onClick)
