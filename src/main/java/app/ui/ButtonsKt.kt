package app.ui

import b0.a_2
import b0.b1_2
import b0.b_2
import b0.f_2
import b0.j3_2
import e0.g_2
import j6.u0_2
import no.miberio.meltator.R
import t.j_2
import w.r0_2
import w.w0_2
import z.l0_2

fun SubmitButton(padding: Float, modifier: q0.f_2?, onClick: () -> Unit, composer: g_2, changed: Int, mask: Int) {
    var dirty: Int = changed
    val composer2: g_2 = composer.w(-1033914398)
    // Each argument takes three bits of dirty; a set mask bit means the caller left it at its
    // default, so it counts as unchanged.
    if (mask and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 0xe == 0) {
        // 4 marks padding as changed and 2 as unchanged since the last composition.
        dirty = dirty or if (composer2.h(padding)) '\u0004'.code else '\u0002'.code
    }
    var modifier2: q0.f_2? = modifier
    if (mask and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or if (composer2.L(modifier)) ' '.code else 16
    }
    if (mask and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or if (composer2.L(onClick)) 256 else 128
    }
    // Skips when none of the arguments changed.
    if (dirty and 731 xor 146 != 0 || !composer2.A()) {
        if (mask and 2 != 0) {
            // An omitted modifier falls back to the empty modifier only here, after the skip test.
            modifier2 = q0.f_2.a_2.k
        }
        val shape = y.g_2.a
        val buttonStyle: ButtonStyle = ButtonStyle.Submit
        val colors = buttonColors(buttonStyle, composer2)
        val border = discardBorder(buttonStyle, composer2)
        f_2.a(onClick,
            w0_2.j(modifier2, padding),
            false,
            null,
            null,
            shape,
            border,
            colors,
            null,
            l0_2.A(composer2, -819896289, { _: r0_2, composer3: g_2, changed3: Int ->
                if (changed3 and 0x51 xor 16 != 0 || !composer3.A()) {
                    // Builds the filled plus icon once and caches it.
                    var icon = u0_2.d
                    // The icon is stored in a shared static field, so the path is built on the
                    // first draw only.
                    if (icon == null) {
                        val vector_1 = z0.d_2.a_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, 96)
                        val brush = v0.j0_2(v0.r_2.c)
                        val builder = z0.e(0, null)
                        // Path starts at (19,13) and traces the twelve edges of a plus whose arms
                        // are 2 units thick in a 24-unit box.
                        builder.a.add(z0.g_2.f_2(19.0f, 13.0f))
                        builder.a(-6.0f)
                        builder.b(6.0f)
                        builder.a(-2.0f)
                        builder.b(-6.0f)
                        builder.a.add(z0.g_2.d_2(5.0f))
                        builder.b(-2.0f)
                        builder.a(6.0f)
                        builder.a.add(z0.g_2.s_2(5.0f))
                        builder.a(2.0f)
                        builder.b(6.0f)
                        builder.a(6.0f)
                        builder.b(2.0f)
                        builder.a.add(z0.g_2.b_2.c)
                        vector_1.b(builder.a, 0, "", brush, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f)
                        icon = vector_1.d()
                        u0_2.d = icon
                    }
                    // The icon gets the same padding as the button itself.
                    b1_2.b(icon, null, w0_2.j(q0.f_2.a_2.k, padding), 0L, composer3, 48, 8)
                } else {
                    composer3.e()
                }
            }) as (r0_2, g_2, Int) -> Unit, composer2, dirty shr 6 and 14 or 0x30000000, 284)
    } else {
        composer2.e()
    }
    val endRestartGroup = composer2.N()
    if (endRestartGroup != null) {
        // Re-invokes with changed or 1 so the restarted call forces recomposition with the same
        // arguments.
        val function2: (g_2, Int) -> Unit = { composer3: g_2, _: Int -> SubmitButton(padding, modifier2, onClick, composer3, changed or 0x1, mask) }

        endRestartGroup.a(function2)
    }
}
fun TextButton(text: String, style: ButtonStyle, modifier: q0.f_2?, onClick: () -> Unit, composer: g_2, changed: Int, mask: Int) {
    var dirty: Int = changed
    val composer2: g_2 = composer.w(975792450)
    if (mask and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 0xe == 0) {
        dirty = dirty or if (composer2.L(text)) '\u0004'.code else '\u0002'.code
    }
    if (mask and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or if (composer2.L(style)) ' '.code else 16
    }
    var modifier2: q0.f_2? = modifier
    if (mask and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or if (composer2.L(modifier)) 256 else 128
    }
    if (mask and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or if (composer2.L(onClick)) 2048 else 1024
    }
    // Skips when none of the arguments changed.
    if (dirty and 5851 xor 1170 != 0 || !composer2.A()) {
        if (mask and 4 != 0) {
            modifier2 = q0.f_2.a_2.k
        }
        // Rounded corners of 25 percent, unlike the fixed shape used by SubmitButton.
        val shape = y.g_2.a(25)
        val colors = buttonColors(style, composer2)
        val border = discardBorder(style, composer2)
        f_2.a(onClick, modifier2, false, null, null, shape, border, colors, null, l0_2.A(composer2, -819895710, { _: r0_2, composer3: g_2, changed3: Int ->
            if (changed3 and 0x51 xor 16 != 0 || !composer3.A()) {
                // dirty and 14 passes the text's changed bits through to the inner text call.
                j3_2.c(text, i2.d_2.k0(q0.f_2.a_2.k, 4f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer3, dirty and 14 or 0x30, 0, 65532)
            } else {
                composer3.e()
            }
        }) as (r0_2, g_2, Int) -> Unit, composer2, dirty shr 9 and 14 or 0x30000000 or (dirty shr 3 and 112), 284)
    } else {
        composer2.e()
    }
    val endRestartGroup = composer2.N()
    if (endRestartGroup != null) {
        // Captures modifier2, so a restart reuses the resolved default modifier.
        val function: (g_2, Int) -> Unit = { composer3: g_2, _: Int -> TextButton(text, style, modifier2, onClick, composer3, changed or 0x1, mask) }
        endRestartGroup.a(function)
    }
}
fun buttonColors(style: ButtonStyle, composer: g_2): a_2 {
    composer.f(1795201208)
    val almostBlack = u0_2.X(R.color.almostblack, composer)
    val colors = b_2.a
    composer.f(-1204405403)
    // Each branch opens and closes its own group so the composer can tell which style was taken.
    val colors1: Long = when (style) {
        ButtonStyle.Submit -> {
            composer.f(-1204405296)
            val miberioYellow = u0_2.X(R.color.miberio_yellow, composer)
            composer.F()
            miberioYellow
        }
        ButtonStyle.Discard -> {
            composer.f(-1204405220)
            val whiteish = u0_2.X(R.color.whiteish, composer)
            composer.F()
            whiteish
        }
        else -> {
            composer.f(-1204405161)
            composer.F()
            v0.r_2.g
        }
    }
    composer.F()
    // The chosen fill colour is paired with almost-black content for every style.
    val colors_0 = colors.a(colors1, almostBlack, composer, 32768, 12)
    composer.F()
    return colors_0
}
fun discardBorder(style: ButtonStyle, composer: g_2): j_2? {
    composer.f(912898979)
    // Only Discard gets a border; every other style returns null and draws none.
    if (style != ButtonStyle.Discard) {
        composer.F()
        return null
    }
    val border = j_2(1.0f, v0.j0_2(u0_2.X(R.color.gray, composer)))
    composer.F()
    return border
}
