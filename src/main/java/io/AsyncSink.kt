package io

import java.io.IOException

/**
 * A sink that uses [AsyncTimeout] to watch another sink for timeouts.
 */
internal class AsyncSink constructor(
        private val timeout: AsyncTimeout,
        private val sink: Sink
) : Sink {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        d6.e.u(source.size, 0L, byteCount)

        var remaining = byteCount
        // Splits the write into timed chunks so one long write cannot outlast a single timeout.
        while (remaining > 0L) {
            // Count how much to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s = source.head!!
            // Whole segments are added until the total reaches 65536 or the remaining byte count.
            // Example: 8192-byte segments give exactly 65536. A segment that crosses the limit is
            // included whole, so a chunk can exceed 65536.
            while (toWrite < 65536L) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            var throwOnTimeout = false
            timeout.enter()
            try {
                sink.write(source, toWrite)
                throwOnTimeout = true
            } catch (e: IOException) {
                // exit runs here and again in finally. The second call returns false because the
                // first cleared inQueue, so only one exception escapes.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                val throwFromFinally = timeout.exit()
                if (throwOnTimeout && throwFromFinally) throw timeout.newTimeoutException(null)
            }

            // Counts down only after a chunk's write and its timeout check have both completed.
            remaining -= toWrite
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        timeout.enter()
        // Same pattern as write, with the whole flush under one timeout.
        var throwOnTimeout = false
        try {
            sink.flush()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val throwFromFinally = timeout.exit()
            if (throwOnTimeout && throwFromFinally) throw timeout.newTimeoutException(null)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        timeout.enter()
        // Same pattern as write, with the whole close under one timeout.
        var throwOnTimeout = false
        try {
            sink.close()
            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val throwFromFinally = timeout.exit()
            if (throwOnTimeout && throwFromFinally) throw timeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.sink($sink)"
    }
}
