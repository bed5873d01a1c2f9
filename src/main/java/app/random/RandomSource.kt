/*
 * Derives nextRandomInt from whatever Random subclasses return; the final override leaves
 * subclasses only the source.
 */
package app.random

import java.util.Random

abstract class RandomSource : RandomBase() {
    abstract fun getRandom(): Random

    final override fun nextRandomInt(): Int {
        return getRandom().nextInt()
    }

}
