package io

import okio.Buffer
import okio.ByteString
import okio.Options
import okio.Source
import java.io.EOFException
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * A [Source] that is also a [ReadableByteChannel], with reads for bytes, strings and numbers.
 */
interface BufferedSource : Source, ReadableByteChannel {
    fun buffer(): Buffer

    /**
     * Returns true if there are no more bytes in this source.
     */
    fun exhausted(): Boolean

    fun request(byteCount: Long): Boolean

    @Throws(EOFException::class)
    fun S(byteCount: Long)

    @Throws(EOFException::class)
    fun k(byteCount: Long)

    @Throws(EOFException::class)
    fun readByteString(byteCount: Long): ByteString

    fun readString(charset: Charset): String

    @Throws(EOFException::class)
    fun v(): String

    @Throws(EOFException::class)
    fun readByte(): Byte

    @Throws(EOFException::class)
    fun L(): Short

    @Throws(EOFException::class)
    fun q(): Int

    @Throws(EOFException::class)
    fun Z(): Long

    /**
     * Returns another BufferedSource, declared without EOFException.
     */
    fun peek(): BufferedSource

    fun O(bytes: ByteString): Long

    @Throws(EOFException::class)
    fun B(byteCount: Long): ByteArray

    @Throws(EOFException::class)
    fun I(byteCount: Long): String

    /**
     * Matches against the given Options and returns an Int index.
     */
    fun select(options: Options): Int
}
