package app.settings

import q3.b0_2

object NavAnimations {

    /**
     * Enter and pop-enter slide in from the left; exit and pop-exit slide out to the right.
     */
    val animOptions = b0_2.a_2().apply {
        g = android.R.anim.slide_in_left
        h = android.R.anim.slide_out_right
        i = android.R.anim.slide_in_left
        j = android.R.anim.slide_out_right
    }

}
