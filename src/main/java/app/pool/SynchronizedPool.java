/*
 * Object pool holding up to maxPoolSize entries, whose acquire and release run one at a time under
 * the lock field so several threads can share one pool.
 */
package app.pool;

import androidx.core.util.Pools.SimplePool;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        lock = new Object();
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public final boolean release(T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }
}
