/*
 * Defines the node that marks a closed channel: every resume and close hook does nothing,
 * tryResume always returns the resume token, and both result getters return the node itself.
 */
package channel

import concurrent.Symbol
import core.Preconditions

// 表示通道已关闭的节点，通道关闭后 offer/poll 会返回它。
internal class Closed<E>(
    @JvmField val closeCause: Throwable?
) : Waiter(), SendChannelElement<E> {

    override fun toString(): String = "Closed@${Preconditions.hexAddress(this)}[$closeCause]"
    override fun getResult(): Any = this

    override fun tryResume(token: Any?): Symbol? {
        return ChannelTokens.RESUME_TOKEN
    }
    override fun completeResume(token: E) {
    }
    override fun resumeReceive() {
    }
    override fun resumeSend() {
    }
    override fun completeClose() {
    }
    override fun getReceiveResult(): Any = this
    /**
     * Receivers get the close cause, or a new ClosedReceiveException when the channel closed
     * without one.
     */
    val receiveException: Throwable get() = closeCause ?: ClosedReceiveException()
}
