package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import e0.o0_2
import no.miberio.meltator.R
import t.d_2
import w.w0_2
import z.d0_2

@Composable
fun showSearchBar(
    inputState: o0_2<String>,
    placeholder: String,
    modifier: Modifier = Modifier,
    onClear: () -> Unit,
    search: () -> Unit,
    showSearch: Boolean = false
) {
    // The border and the white background share one shape so their corners match.
    val shape = RoundedCornerShape(12)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.g
    ) {
        val keyboardOptions = d0_2(1, 3, 3)

        val keyboardActions = KeyboardActions(
            onSearch = { search() }
        )

        // Bordered field that takes the remaining row width
        val field = d_2.a(
            w0_2.h(Modifier).weight(1f),
            1,
            colorResource(R.color.gray),
            shape
        )

        // The keyboard search action always calls search. The field's own onSearch calls it only
        // when showSearch is true. onClear is passed through as the cancel handler.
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
