/*
 * Declares an abstract int source, with a nested forwarding implementation. Its delegate is read
 * on each call, not at construction, so defaultRandom can be built before delegate is assigned.
 */
package app.random

import java.io.Serializable

abstract class RandomBase {
    abstract fun nextRandomInt(): Int

    // Forwards every call to the platform default source.
    class DelegatingRandom : RandomBase(), Serializable {
        override fun nextRandomInt(): Int {
            return delegate.nextRandomInt()
        }
    }

    companion object {
        @JvmField
        val defaultRandom: DelegatingRandom = DelegatingRandom()

        @JvmField
        val delegate: RandomBase = util.random.ThreadLocalRandomProvider()
    }

}
