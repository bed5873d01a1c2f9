package app.ui

import e0.g_2
import j6.u0_2
import l0.b_2
import no.miberio.meltator.R
import z.l0_2

object ThemedComposables {
    @JvmField
    var cachedComposable: b_2 = l0_2.B(-985533085, false, { composer: g_2, changed: Int ->
        if (changed and 0xb != 0x2 || !composer.A()) {
            arrowIcon(null, u0_2.X(R.color.almostblack, composer), composer, 0, 1)
        } else {
            composer.e()
        }
    }) as b_2
}
