/*
 * Builds a search row around a single-line text field whose text lives in a MutableState owned by
 * the caller, so each keystroke is written back to that state. showSearchBar sets up a Search
 * keyboard action and a rounded grey border on white, then hands these to searchTextField.
 * searchTextField shows the clear and search controls only while the text is non-empty.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.MutableState
import no.miberio.meltator.R
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * With showSearch false, the default and the value the second overload always leaves, tapping the
 * search word or icon does nothing; only the keyboard's Search key runs search.
 */
@Composable
fun showSearchBar(
    inputState: MutableState<String>,
    placeholder: String,
    modifier: Modifier = Modifier,
    onClear: () -> Unit,
    search: () -> Unit,
    showSearch: Boolean = false
) {
    // Twelve percent rounded corners, shared by the border and the white background so their
    // outlines line up.
    val shape = RoundedCornerShape(12)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search)

        // The keyboard shows a Search key, and pressing it calls search directly, without the
        // showSearch check that guards the on-field controls.
        val keyboardActions = KeyboardActions(
            onSearch = { search() }
        )

        // Bordered field that takes the remaining row width
        val field = Modifier.fillMaxWidth().weight(1f).border(
            1.dp,
            colorResource(R.color.gray),
            shape
        )

        // onClear is passed through unchanged, and neither function writes to the state on clear,
        // so the text is emptied only if onClear does it.
        searchTextField(
            hint = placeholder,
            stateString = inputState,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onCancel = onClear,
            modifier = field.background(colorResource(R.color.white), shape),
            onSearch = { if (showSearch) search() }
        )
    }
}

/**
 * Single-line field bound to [stateString] with [hint] as placeholder; the cross clears it through
 * [onCancel] and the search icon calls [onSearch].
 */
@Composable
fun searchTextField(
    hint: String,
    stateString: MutableState<String>,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    onSearch: () -> Unit
) {
    // The field is controlled: it reads its value from stateString and each edit replaces it, so
    // any other writer of the state, such as onClear, changes what is shown.
    TextField(
        value = stateString.value,
        onValueChange = { stateString.value = it },
        modifier = modifier,
        placeholder = { Text(hint) },
        trailingIcon = {
            if (stateString.value.isNotEmpty()) {
                // These controls appear only while the text is non-empty; for "" the field shows
                // just the hint.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The cross is given onCancel as its action.
                    closeButton(onCancel)
                    // Both the word and the icon call onSearch, so either tap target starts the
                    // same search.
                    PlaceholderWord(R.string.common_find, Modifier.clickable(onClick = onSearch))
                    // Padding comes before clickable, so the 12 dp end gap lies outside the icon's
                    // tap area.
                    Icon(painterResource(R.drawable.ic_search), null, Modifier.padding(end = 12.dp).clickable(onClick = onSearch))
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/** showSearchBar with the argument names the search screens use. */
@Composable
fun showSearchBar(
    searchText: MutableState<String>,
    searchPlaceholderTitle: String,
    modifier: Modifier = Modifier,
    onClearClick: () -> Unit,
    onSearchClick: () -> Unit
) = showSearchBar(inputState = searchText, placeholder = searchPlaceholderTitle, modifier = modifier, onClear = onClearClick, search = onSearchClick)
