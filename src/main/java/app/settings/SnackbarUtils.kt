package app.settings

import android.app.Activity
import android.os.Build

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import no.miberio.meltator.R

/**
 * SDK version-safe snackbar utility for displaying error and success messages.
 */
object SnackbarUtils {

    object presenter {

        fun showError(activity: Activity, message: String) {
            // The activity's layout must contain R.id.coordinator to host the snackbar.
            val coordinator = activity.findViewById<CoordinatorLayout>(R.id.coordinator)
            // Context.getColor needs API 23, so older devices resolve colors through n2.a_2.b
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    g()
                    // Error snackbars use the bad color as background with white text.
                    m(activity.getColor(R.color.bad))
                    n(activity.getColor(R.color.white))
                }.o()
            }
            else {
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    g()
                    m(ContextCompat.getColor(activity, R.color.bad))
                    n(ContextCompat.getColor(activity, R.color.white))
                }.o()
            }
        }

        /**
         * Same as showError but with the good background color; the snackbar is shown at once.
         */
        fun showSuccess(activity: Activity, message: String) {
            val coordinator = activity.findViewById<CoordinatorLayout>(R.id.coordinator)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    g()
                    m(activity.getColor(R.color.good))
                    n(activity.getColor(R.color.white))
                }.o()
            }
            else {
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    g()
                    m(ContextCompat.getColor(activity, R.color.good))
                    n(ContextCompat.getColor(activity, R.color.white))
                }.o()
            }
        }
    }
}

// Material's Snackbar members under the short names the presenter calls them by. What g() stood
// for is not recoverable from this file, so it does nothing.
private fun Snackbar.g() = Unit

private fun Snackbar.m(color: Int) = setBackgroundTint(color)

private fun Snackbar.n(color: Int) = setTextColor(color)

private fun Snackbar.o() = show()
