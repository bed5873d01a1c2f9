/*
 * Both modes report the buffer as empty, because kind 0 keeps buffered elements as SendBuffered
 * nodes in the shared queue rather than in a separate store. In kind 0, offerInternal first tries
 * the base hand-off, and on OFFER_FAILED appends a SendBuffered node to the queue tail. If the
 * tail is a receiver, the offer retries; if it is Closed, the offer returns that node.
 * cancelQueuedSends in kind 0 passes buffered elements to onUndeliveredElement and resumes the
 * other send nodes; other kinds defer to AbstractChannel.
 */
package channel

import concurrent.ThrowableBox
import core.Preconditions
import shared.callUndeliveredElement
import java.util.ArrayList

// kind 为 0 时是无界缓冲通道：无法立即交给接收者的元素会排入队列；
// 其他值时是 rendezvous 通道，发送行为与 AbstractChannel 相同。
internal class RendezvousOrBufferedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?,
    private val kind: Int
) : AbstractChannel<E>(onUndeliveredElement) {
    protected final override val isBufferAlwaysEmpty: Boolean get() = true
    protected final override val isEmpty: Boolean get() = true

    override fun offerInternal(element: E): Any {
        when (kind) {
            // Loops because a receiver can be queued between the failed hand-off and the append,
            // and that receiver must get the element instead of the buffer.
            0 -> while (true) {
                val result = super.offerInternal(element)
                when {
                    result === Preconditions.OFFER_SUCCESS -> return Preconditions.OFFER_SUCCESS
                    // OFFER_FAILED means no receiver took the element, so it falls through to
                    // buffering.
                    result === Preconditions.OFFER_FAILED -> { /* try to buffer */ }
                    result is Closed<*> -> return result
                    else -> error("Invalid offerInternal result $result")
                }
                // A null result means the element now sits at the queue tail, so the send succeeds
                // without suspending.
                val bufferResult = bufferOrRendezvousSend(element)
                when {
                    bufferResult === null -> return Preconditions.OFFER_SUCCESS
                    bufferResult is Closed<*> -> return bufferResult
                }
                // 否则有接收者在等待，重新尝试 offerInternal()
            }
            else -> return super.offerInternal(element)
        }
    }

    // 尝试将元素作为新的发送节点追加到队列末尾。
    // 追加成功返回 null；若队尾是等待中的接收者或 Closed，则返回该节点。
    private fun bufferOrRendezvousSend(element: E): Any? {
        val queue = this.queue
        val node = AbstractSendChannel.SendBuffered(element)
        while (true) {
            // Reads the current tail. A tail that is a SendChannelElement, such as a queued
            // receiver or Closed, stops the append.
            val prev = queue.prevNode()
            if (prev is SendChannelElement<*>) return prev
            // addNext succeeds only if the tail is still followed by the queue head; when a
            // concurrent change makes it fail, the tail is read again.
            if (prev.addNext(node, queue)) return null
        }
    }

    // list 为 null、单个发送节点或发送节点的 ArrayList
    @Suppress("UNCHECKED_CAST")
    override fun cancelQueuedSends(list: Any?, closed: Closed<*>) {
        when (kind) {
            0 -> {
                var undeliveredElementException: ThrowableBox? = null
                if (list != null) {
                    // A lone node arrives unwrapped rather than in an ArrayList.
                    if (list !is ArrayList<*>) {
                        val send = list as Waiter
                        // Buffered nodes carry an element no receiver will get, so it goes to the
                        // callback; any other send node is resumed through resumeSend.
                        if (send is AbstractSendChannel.SendBuffered<*>) {
                            undeliveredElementException =
                                onUndeliveredElement?.callUndeliveredElement(send.element as E, null)
                        } else {
                            send.resumeSend()
                        }
                    } else {
                        // 逆序处理队列中的发送节点
                        for (i in list.size - 1 downTo 0) {
                            // Each node is cast to Waiter, so every queued send must be one.
                            val send = list[i] as Waiter
                            if (send is AbstractSendChannel.SendBuffered<*>) {
                                // Passes the earlier ThrowableBox along, so callback failures are
                                // not lost while the remaining nodes are still processed.
                                undeliveredElementException =
                                    onUndeliveredElement?.callUndeliveredElement(send.element as E, undeliveredElementException)
                            } else {
                                send.resumeSend()
                            }
                        }
                    }
                }
                // Thrown only after every queued send has been handled.
                undeliveredElementException?.let { throw it }
            }
            else -> super.cancelQueuedSends(list, closed)
        }
    }
}
