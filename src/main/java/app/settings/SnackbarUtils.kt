/*
 * Shows a long snackbar in the activity's R.id.coordinator layout with white text, tinted with the
 * bad color for errors or the good color for successes. The top-level functions forward to
 * presenter, and each presenter function picks the color lookup by API level.
 */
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

    fun showError(activity: Activity, message: String) = presenter.showError(activity, message)

    fun showSuccess(activity: Activity, message: String) = presenter.showSuccess(activity, message)

    object presenter {

        fun showError(activity: Activity, message: String) {
            // findViewById returns null if the current layout has no R.id.coordinator view, and
            // the !! below then throws NullPointerException.
            val coordinator = activity.findViewById<CoordinatorLayout>(R.id.coordinator)
            // Context.getColor needs API 23, so older devices resolve colors through ContextCompat.getColor
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // make finds a suitable parent from the given view, and show queues this snackbar
                // behind any one already on screen.
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    setBackgroundTint(activity.getColor(R.color.bad))
                    setTextColor(activity.getColor(R.color.white))
                }.show()
            }
            else {
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    setBackgroundTint(ContextCompat.getColor(activity, R.color.bad))
                    setTextColor(ContextCompat.getColor(activity, R.color.white))
                }.show()
            }
        }

        // Same steps as showError, differing only in the good background color.
        fun showSuccess(activity: Activity, message: String) {
            val coordinator = activity.findViewById<CoordinatorLayout>(R.id.coordinator)
            // Same API 23 split as in showError for resolving colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    setBackgroundTint(activity.getColor(R.color.good))
                    setTextColor(activity.getColor(R.color.white))
                }.show()
            }
            else {
                Snackbar.make(coordinator!!, message, Snackbar.LENGTH_LONG).apply {
                    setBackgroundTint(ContextCompat.getColor(activity, R.color.good))
                    setTextColor(ContextCompat.getColor(activity, R.color.white))
                }.show()
            }
        }
    }
}
