package app.ui

import b0.j3_2
import e0.g_2

class BodyTextComposable(@JvmField val text: String) : n7.k_2(2), (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changed: Int) {
        // The same skip test as TitleTextComposable; both render the text with every other style
        // argument left at its default.
        if (changed and 0xB != 0x2 || !composer.A()) {
            j3_2.c(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
        } else {
            composer.e()
        }
    }
}
