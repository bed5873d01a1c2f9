package util.random

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by the current thread's [ThreadLocalRandom].
 */
internal class ThreadLocalRandomProvider : RandomSource() {
    /**
     * A getter rather than a stored value, so each call returns the calling thread's instance;
     * caching it would share one thread's generator across threads.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
