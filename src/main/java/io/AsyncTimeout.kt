package io

import okio.Timeout
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Monitors the time between the start and end of a method call or block of code.
 *
 * Timeouts are cooperative: this class can detect problems, but to recover the calling
 * thread must do some work.
 *
 * This implementation uses a daemon thread to take action shortly after timeouts are hit.
 * Calls that time out throw an [InterruptedIOException].
 *
 * You can override [timedOut] to take action when a timeout elapses.
 */
open class AsyncTimeout : Timeout() {
    /**
     * True only while this node is scheduled. It guards against a second enter, and exit uses it
     * to skip the queue walk.
     */
    private var inQueue: Boolean = false
    /**
     * Links the queue in ascending timeoutAt order. It is read and written only under the
     * AsyncTimeout class lock.
     */
    private var next: AsyncTimeout? = null

    /** The time, on the [System.nanoTime] clock, at which this timeout elapses. */
    private var timeoutAt: Long = 0

    /**
     * Must be paired with exit. Calling enter twice without exit throws.
     */
    fun enter() {
        if (inQueue) throw IllegalStateException("Unbalanced enter/exit")
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        if (timeoutNanos == 0L && !hasDeadline) {
            return // No timeout and no deadline? Don't bother with the queue.
        }
        inQueue = true
        scheduleTimeout(this, timeoutNanos, hasDeadline)
    }

    /**
     * Computes timeoutAt and inserts the node in order, starting the watchdog if none is running.
     */
    private fun scheduleTimeout(
            node: AsyncTimeout,
            timeoutNanos: Long,
            hasDeadline: Boolean) {
        // One class-wide lock guards the queue and head. It is also the monitor that wait and
        // notify use.
        synchronized(AsyncTimeout::class.java) {
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (head == null) {
                // head is a sentinel, and its own timeoutAt is never read. A null head means no
                // watchdog is running.
                head = AsyncTimeout()
                Watchdog().start()
            }

            val now = System.nanoTime()
            // Example: now=100, timeout 50 and deadline 130 give 100 + min(50, 30) = 130.
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap
                // around, minOf() is undefined for absolute values, but meaningful for relative ones.
                node.timeoutAt = now + minOf(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                // Unreachable, because enter returns before scheduling when there is neither
                // timeout nor deadline.
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.remainingNanos(now)
            var prev = head
            while (true) {
                val next = prev!!.next
                // Times are compared relative to now so wraparound cannot misorder them. The
                // strict < puts a node after existing ones with an equal time.
                if (next == null || remainingNanos < next.remainingNanos(now)) {
                    node.next = next
                    prev.next = node
                    // Only a new front node can shorten the watchdog's current wait, so later
                    // inserts need no wakeup.
                    if (prev === head) {
                        (AsyncTimeout::class.java as Object).notify() // Wake up the watchdog when inserting at the front.
                    }
                    break
                }
                prev = next
            }
        }
    }

    /** Returns true if the timeout occurred.  */
    fun exit(): Boolean {
        // inQueue is cleared first so enter may be called again. Returns false if enter never
        // scheduled this node.
        if (!inQueue) return false
        inQueue = false
        return cancelScheduledTimeout(this)
    }

    /** Returns true if the timeout occurred.  */
    private fun cancelScheduledTimeout(node: AsyncTimeout): Boolean {
        synchronized(AsyncTimeout::class.java) {
            // Remove the node from the linked list.
            var prev = head
            while (prev != null) {
                if (prev.next === node) {
                    prev.next = node.next
                    node.next = null
                    // Still queued means the watchdog never took it, so no timeout fired.
                    return false
                }
                prev = prev.next
            }

            // The node wasn't found in the linked list: it must have timed out!
            return true
        }
    }

    /**
     * Returns the amount of time left until the time out. This will be negative if the timeout has
     * elapsed and the timeout should occur immediately.
     */
    private fun remainingNanos(now: Long): Long {
        // Uses subtraction so the result stays correct across nanoTime wraparound.
        return timeoutAt - now
    }

    /**
     * Invoked by the watchdog thread when the time between calls to [enter] and [exit] has
     * exceeded the timeout.
     */
    open fun timedOut() {
    }

    /**
     * The original IOException, if any, is kept as the cause of the timeout exception.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    /**
     * Daemon thread that waits for queued timeouts and calls [timedOut] on each one that
     * elapses. It stops once the queue has stayed empty for the idle timeout.
     */
    private class Watchdog : Thread("Okio Watchdog") {
        init {
            // A daemon thread so the watchdog never keeps the JVM alive.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    var timedOut: AsyncTimeout?
                    synchronized(AsyncTimeout::class.java) {
                        // The queue is taken under the lock, but timedOut() runs after the lock is
                        // released. A slow override therefore never blocks enter or exit on other
                        // threads.
                        timedOut = takeNext()

                        // The queue has been idle: set the head to null and stop the watchdog.
                        if (timedOut === head) {
                            head = null
                            // Ends this thread with head cleared. The next scheduleTimeout then
                            // creates a new head and watchdog.
                            return@run
                        }
                    }

                    // Notify the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }

            }
        }
    }

    companion object {
        /**
         * 60 s is 60,000 ms, which is 60,000,000,000 ns for the check in takeNext.
         */
        private val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        private val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /** Sentinel head of the timeout queue, or null while no watchdog is running. */
        internal var head: AsyncTimeout? = null

        /**
         * Removes and returns the first queued node if it has timed out. Returns null if none has
         * timed out yet, or [head] if the queue stayed empty for the idle timeout. Callers hold the
         * [AsyncTimeout] class lock.
         */
        @Throws(InterruptedException::class)
        fun takeNext(): AsyncTimeout? {
            // Get the head and the first queued node, if there is one.
            var toReturn = head
            // head is non-null here, since only the watchdog clears it, and it does so under this
            // lock.
            var next = toReturn!!.next
            if (next == null) {
                // The queue is empty. Wait for something to be enqueued.
                val startNanos = System.nanoTime()
                (AsyncTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                // wait can return early on notify or spuriously, so shutdown needs both an empty
                // queue and the full idle time.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed. Shut down.
                } else {
                    null // The situation has changed.
                }
            }

            val waitNanos = next.remainingNanos(System.nanoTime())

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Example: waitNanos=2,500,000 gives wait(2, 500000).
                val waitMillis = waitNanos / 1000000L
                (AsyncTimeout::class.java as Object).wait(
                        waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                // Returns null so the caller loops and rechecks, because the front node may have
                // changed during the wait.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = next.next
            // A node taken here is no longer in the queue, so its exit reports that the timeout
            // fired.
            next.next = null
            return next
        }
    }
}
