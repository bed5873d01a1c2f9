/*
 * Declares how a channel is read: by iterator, by a suspending receive, by tryReceive without
 * suspending (returning an untyped Any? rather than E), or cancelled with an optional cause.
 */
package channel

import kotlinx.coroutines.channels.ChannelIterator
import java.util.concurrent.CancellationException

public interface ChannelIterable<E> {
    /**
     * 创建遍历此通道的迭代器。
     */
    operator fun iterator(): ChannelIterator<E>
    /**
     * 挂起直到从通道中取得一个元素。
     */
    suspend fun receive(): E
    /**
     * 不挂起地尝试取出一个元素。
     */
    fun tryReceive(): Any?
    fun cancel(cause: CancellationException?)
}
