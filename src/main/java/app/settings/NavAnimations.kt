/*
 * Holds shared slide animations for navigation transitions.
 */
package app.settings

import androidx.navigation.NavOptions

object NavAnimations {

    /**
     * animOptions is the Builder itself, since apply returns its receiver, so callers call build()
     * to get NavOptions.
     */
    val animOptions = NavOptions.Builder().apply {
        setEnterAnim(android.R.anim.slide_in_left)
        setExitAnim(android.R.anim.slide_out_right)
        setPopEnterAnim(android.R.anim.slide_in_left)
        setPopExitAnim(android.R.anim.slide_out_right)
    }

}
