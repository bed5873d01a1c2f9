package app.ui

import e0.g_2
import e0.o0_2

class ToggleBooleanComposable(@JvmField val toggleState: o0_2<Boolean>) : n7.k_2(2), (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.A()) {
            // Read before the callback is remembered, so the toggle shows the value from this
            // composition.
            val isPasswordVisible = readFlag(toggleState)
            composer.f(-3686930)
            val invalid = composer.L(toggleState)
            var rememberedValue = composer.g()
            // Remembers a callback that flips the flag; recreated when the state object changes.
            if (invalid || rememberedValue == g_2.a_2.b) {
                // Captured locally so the remembered lambda keeps the state object it was built
                // for.
                val toggleState = toggleState
                val lambda: () -> Unit = {
                    toggleState.value = readFlag(toggleState).not()
                }
                rememberedValue = lambda
                composer.y(rememberedValue)
            }
            composer.F()
            passwordVisibilityToggle(isPasswordVisible, rememberedValue as () -> Unit, composer, 0)
        } else {
            composer.e()
        }
    }
}
