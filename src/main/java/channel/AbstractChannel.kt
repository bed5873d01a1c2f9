package channel

import concurrent.LockFreeListNode
import core.Preconditions

/**
 * Holds the node that queues an element sent to a buffered channel.
 */
internal abstract class AbstractSendChannel<E> {
    /** A queued element; no sender waits for it. */
    class SendBuffered<out E>(@JvmField val element: E) : Waiter() {
        override fun resumeReceive() {}
        override fun getReceiveResult(): Any = element as Any
        override fun resumeSend() {}
        override fun completeClose() {}
    }
}

/**
 * Base of the channels: one queue that holds waiting receivers or waiting sends, with a Closed node
 * at its end once the channel is closed.
 */
internal abstract class AbstractChannel<E>(
    @JvmField protected val onUndeliveredElement: ((E) -> Unit)?
) : AbstractSendChannel<E>() {
    protected val queue = LockFreeListNode()

    protected abstract val isBufferAlwaysEmpty: Boolean
    protected abstract val isEmpty: Boolean

    /** The Closed node once the channel is closed, else null. */
    protected val closedForSend: Closed<*>? get() = queue.prevNode() as? Closed<*>

    /** Removes and returns the first waiting receiver, or returns the Closed node; null if neither. */
    @Suppress("UNCHECKED_CAST")
    protected fun takeFirstReceiveOrPeekClosed(): SendChannelElement<E>? = synchronized(queue) {
        val first = queue.nextNode()
        when (first) {
            is Closed<*> -> first as SendChannelElement<E>
            is ReceiveAttempt<*> -> { first.remove(); first as SendChannelElement<E> }
            else -> null
        }
    }

    /** Removes and returns the first queued send, or returns the Closed node; null if neither. */
    private fun takeFirstSendOrPeekClosed(): Waiter? = synchronized(queue) {
        val first = queue.nextNode()
        when (first) {
            is Closed<*> -> first
            is Waiter -> { first.remove(); first }
            else -> null
        }
    }

    /** Hands the element to a waiting receiver: OFFER_SUCCESS, OFFER_FAILED or the Closed node. */
    protected open fun offerInternal(element: E): Any {
        while (true) {
            val receive = takeFirstReceiveOrPeekClosed() ?: return Preconditions.OFFER_FAILED
            if (receive.tryResume(element) != null) {
                receive.completeResume(element)
                return receive.getResult()
            }
        }
    }

    /** Takes a queued element: the element, POLL_FAILED or the Closed node. */
    protected open fun pollInternal(): Any? {
        val send = takeFirstSendOrPeekClosed() ?: return Preconditions.POLL_FAILED
        if (send is Closed<*>) return send
        send.resumeReceive()
        return send.getReceiveResult()
    }

    /** Queues a receiver; false when a send or the Closed node is queued or the buffer holds an element. */
    protected open fun enqueueReceive(receive: ReceiveAttempt<in E>): Boolean = synchronized(queue) {
        if (queue.prevNode() is Waiter) return false
        if (!isBufferAlwaysEmpty && !isEmpty) return false
        queue.addLast(receive)
        true
    }

    /** Closes the channel: waiting receivers get the Closed node; when cancelled, queued sends are dropped. */
    protected open fun closeInternal(cancelled: Boolean) {
        val receivers = ArrayList<ReceiveAttempt<*>>()
        var sends: Any? = null
        val closed = synchronized(queue) {
            val closed = closedForSend ?: Closed<E>(null).also { queue.addLast(it) }
            var node = queue.nextNode()
            while (node !== queue && node !== closed) {
                val next = node.nextNode()
                if (node is ReceiveAttempt<*>) {
                    node.remove()
                    receivers.add(node)
                } else if (cancelled && node is Waiter) {
                    node.remove()
                    sends = when (val list = sends) {
                        null -> node
                        is ArrayList<*> -> (list as ArrayList<Any>).apply { add(node) }
                        else -> arrayListOf(list, node)
                    }
                }
                node = next
            }
            closed
        }
        for (receive in receivers) receive.completeReceive(closed)
        if (cancelled) cancelQueuedSends(sends, closed)
        closed.completeClose()
    }

    /** Resumes each dropped send; list is null, one send or an ArrayList of sends. */
    protected open fun cancelQueuedSends(list: Any?, closed: Closed<*>) {
        if (list == null) return
        if (list !is ArrayList<*>) {
            (list as Waiter).resumeSend()
        } else {
            for (i in list.size - 1 downTo 0) (list[i] as Waiter).resumeSend()
        }
    }

    protected open fun bufferDebugString(): String = ""

    override fun toString(): String = "${javaClass.simpleName}@${Preconditions.hexAddress(this)}{${bufferDebugString()}}"
}
