package no.miberio.meltator.view.mibeRioInfoView

import androidx.compose.runtime.Composable

/** The info screen (z8.ActionButton) with the store button's click under the name the fragment passes. */
@Composable
fun ActionButton(onClick: () -> Unit) = z8.ActionButton(onButtonClick = onClick)
