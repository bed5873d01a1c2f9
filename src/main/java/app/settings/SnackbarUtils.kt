package app.settings

import android.app.Activity
import android.os.Build

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat


import no.miberio.meltator.R

/**
 * SDK version-safe snackbar utility for displaying error and success messages.
 */
object SnackbarUtils {

    fun showError(activity: Activity, message: String) = presenter.showError(activity, message)

    fun showSuccess(activity: Activity, message: String) = presenter.showSuccess(activity, message)

    object presenter {

        fun showError(activity: Activity, message: String) {
            // The activity's layout must contain R.id.coordinator to host the snackbar.
            val coordinator = activity.findViewById<CoordinatorLayout>(R.id.coordinator)
            // Context.getColor needs API 23, so older devices resolve colors through ContextCompat.getColor
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Snackbar.l(coordinator, message).apply {
                    g()
                    // Error snackbars use the bad color as background with white text.
                    m(activity.getColor(R.color.bad))
                    n(activity.getColor(R.color.white))
                }.o()
            }
            else {
                Snackbar.l(coordinator, message).apply {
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
                Snackbar.l(coordinator, message).apply {
                    g()
                    m(activity.getColor(R.color.good))
                    n(activity.getColor(R.color.white))
                }.o()
            }
            else {
                Snackbar.l(coordinator, message).apply {
                    g()
                    m(ContextCompat.getColor(activity, R.color.good))
                    n(ContextCompat.getColor(activity, R.color.white))
                }.o()
            }
        }
    }
}
