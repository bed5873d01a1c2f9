package app.ui

import b0.j3_2
import e0.g_2

class TitleTextComposable(@JvmField val text: String) : n7.k_2(2), (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changed: Int) {
        // Skips only when the changed bits say the text is unchanged and the composer allows
        // skipping.
        if (changed and 0xB != 0x2 || !composer.A()) {
            j3_2.c(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
        } else {
            composer.e()
        }
    }
}
