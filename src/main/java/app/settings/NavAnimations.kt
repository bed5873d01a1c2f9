package app.settings

import androidx.navigation.NavOptions

object NavAnimations {

    /**
     * Enter and pop-enter slide in from the left; exit and pop-exit slide out to the right.
     */
    val animOptions = NavOptions.Builder().apply {
        g = android.R.anim.slide_in_left
        h = android.R.anim.slide_out_right
        i = android.R.anim.slide_in_left
        j = android.R.anim.slide_out_right
    }

    /** The same options under the name ScreenResultObserver uses. */
    val defaultAnimations get() = animOptions

}
