/*
 * Declares a Sink that is also a WritableByteChannel. Its ByteString, byte-array and UTF-8 write
 * methods each return a BufferedSink, so calls can be chained.
 */
package io

import okio.ByteString
import okio.Sink
import okio.Source
import java.nio.channels.WritableByteChannel

/**
 * A [Sink] that is also a [WritableByteChannel], with writes for bytes, strings and numbers.
 */
interface BufferedSink : Sink, WritableByteChannel {
    fun write(byteString: ByteString): BufferedSink

    fun write(source: ByteArray): BufferedSink

    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

    /**
     * writeAll returns a Long instead of the sink, so a chain of calls ends with it.
     */
    fun writeAll(source: Source): Long

    fun writeUtf8(string: String): BufferedSink

    fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): BufferedSink

    fun A(v: Int): BufferedSink

    fun m(v: Int): BufferedSink

    fun s(v: Int): BufferedSink

    fun g(v: Long): BufferedSink

    fun U(v: Long): BufferedSink

    override fun flush()
}
