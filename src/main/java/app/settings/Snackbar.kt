package app.settings

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Snackbar as SnackbarUtils builds it: l makes a long one, g leaves the defaults, m sets the
 * background, n the text colour and o shows it.
 */
object Snackbar {
    fun l(view: View?, text: CharSequence): com.google.android.material.snackbar.Snackbar =
        com.google.android.material.snackbar.Snackbar.make(view!!, text, BaseTransientBottomBar.LENGTH_LONG)
}

fun com.google.android.material.snackbar.Snackbar.g() {}

fun com.google.android.material.snackbar.Snackbar.m(color: Int) {
    setBackgroundTint(color)
}

fun com.google.android.material.snackbar.Snackbar.n(color: Int) {
    setTextColor(color)
}

fun com.google.android.material.snackbar.Snackbar.o() = show()
