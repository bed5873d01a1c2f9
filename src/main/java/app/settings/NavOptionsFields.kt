package app.settings

import androidx.navigation.NavOptions

/** NavAnimations' builder fields: g enter, h exit, i pop-enter, j pop-exit animation. */
var NavOptions.Builder.g: Int
    get() = -1
    set(value) { setEnterAnim(value) }

var NavOptions.Builder.h: Int
    get() = -1
    set(value) { setExitAnim(value) }

var NavOptions.Builder.i: Int
    get() = -1
    set(value) { setPopEnterAnim(value) }

var NavOptions.Builder.j: Int
    get() = -1
    set(value) { setPopExitAnim(value) }

/** The options the animated navigations use. */
fun NavOptions.Builder.toNavOptions(): NavOptions = build()
