package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import no.miberio.meltator.R

/** The word on a button whose icon is still a placeholder shape, so the button says what it does. */
@Composable
fun PlaceholderWord(word: Int, modifier: Modifier = Modifier) =
    Text(stringResource(word), modifier, color = colorResource(R.color.almostblack), fontSize = 11.sp, maxLines = 1)

/** A placeholder icon with its word under it. */
@Composable
fun WithWord(word: Int, modifier: Modifier = Modifier, icon: @Composable () -> Unit) =
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) { icon(); PlaceholderWord(word) }
