/*
 * Wraps a Source so that each read and close runs between the AsyncTimeout's enter and exit calls.
 * If the timer fired during the call, the outcome becomes the timeout's exception.
 */
package io

import okio.Buffer
import okio.Source
import okio.Timeout
import java.io.IOException

/**
 * A source that uses [AsyncTimeout] to watch another source for timeouts.
 */
internal class AsyncSource constructor(
        private val timeout: AsyncTimeout,
        private val source: Source
) : Source {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        var throwOnTimeout = false
        timeout.enter()
        try {
            val result = source.read(sink, byteCount)
            // Set only after the delegate returns normally, so the finally block throws only for a
            // successful call whose timer had already fired.
            throwOnTimeout = true
            return result
        } catch (e: IOException) {
            // If the timer fired, the IOException becomes the cause of the timeout exception;
            // otherwise it is rethrown unchanged.
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            // On the catch path exit has already run, and a second exit returns false because
            // inQueue is cleared, so nothing is thrown twice.
            val throwFromFinally = timeout.exit()
            if (throwOnTimeout && throwFromFinally) throw timeout.newTimeoutException(null)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        timeout.enter()
        var throwOnTimeout = false
        try {
            source.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val throwFromFinally = timeout.exit()
            if (throwOnTimeout && throwFromFinally) throw timeout.newTimeoutException(null)
        }
    }

    /**
     * Returns the shared AsyncTimeout itself, so timeouts set through this source are the ones
     * enter schedules.
     */
    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
