package app.ui

import b0.j1_2
import e0.g_2
import j6.u0_2
import l0.b_2
import no.miberio.meltator.R
import z.l0_2

object YellowComposables {
    @JvmField
    var cachedComposable: b_2 = l0_2.B(-985533604, false, { composer: g_2, changed: Int ->
        if (changed and 0xb != 0x2 || !composer.A()) {
            j1_2.a(null, u0_2.X(R.color.miberio_yellow, composer), 0.0f, composer, 0, 5)
        } else {
            composer.e()
        }
    }) as b_2
}
