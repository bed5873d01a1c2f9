/*
 * Wraps a channel operation's outcome in an inline value class whose holder is either a plain
 * value or a Failed marker. Closed is a Failed subtype that carries the close cause.
 */
package channel

// 封装通道操作的结果
@JvmInline
value class ChannelResult<out T>(val holder: Any?) {
    override fun toString(): String = when (holder) {
        is Closed -> holder.toString()
        else -> "Value($holder)"
    }

    // 失败时返回 null，否则返回所持有的值
    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = if (holder !is Failed) holder as T else null

    companion object {
        // 表示通道操作失败的结果
        val failed: Failed = Failed()
    }

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun toString(): String = "Closed($cause)"
        /**
         * Two Closed results are equal when their causes are equal, including both null, and a
         * null cause hashes to 0 to match.
         */
        override fun equals(other: Any?): Boolean =
            other is Closed && cause == other.cause
        override fun hashCode(): Int = cause?.hashCode() ?: 0
    }
}
