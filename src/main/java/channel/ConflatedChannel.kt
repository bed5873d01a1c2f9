/*
 * Implements a channel whose buffer is a single lock-guarded slot, `value`, which holds either an
 * EMPTY sentinel or the latest element. offerInternal first tries to hand the element straight to
 * a waiting receiver. Otherwise it overwrites the slot, passing any replaced element to
 * onUndeliveredElement. pollInternal takes the slot and clears it, and closeInternal empties the
 * slot before the base close runs. Receiver completion and callback exceptions are deferred until
 * the lock is released.
 */
package channel

import concurrent.ThrowableBox
import core.Preconditions
import shared.callUndeliveredElement
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 它有单个槽位的缓冲区。
 * 如果之前的元素尚未被消费，则发送操作用新元素替换缓冲区的内容。
 * Conflated(合并） channel 在尝试发送元素时永远不会挂起。
 */
internal class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    /**
     * The slot can hold an element between sends and polls, so the buffer is not always empty.
     */
    protected final override val isBufferAlwaysEmpty: Boolean get() = false
    /**
     * Reads the slot under the lock so it agrees with concurrent offers and polls.
     */
    protected final override val isEmpty: Boolean get() {
        return lock.withLock { value === Preconditions.EMPTY }
    }

    // guarded by lock --------------
    // 锁定利用 lock 字段
    private val lock = ReentrantLock()
    /**
     * Holds Preconditions.EMPTY or the single unconsumed element, and is read or written only
     * under lock.
     */
    private var value: Any? = Preconditions.EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun offerInternal(element: E): Any {
        var receive: SendChannelElement<E>? = null
        lock.withLock {
            (closedForSend)?.let { return it }
            // A waiting receiver is looked for only while the slot is empty; a full slot is simply
            // overwritten below.
            if (value === Preconditions.EMPTY) {
                sendLoop@ while (true) {
                    val result = takeFirstReceiveOrPeekClosed()
                    when {
                        result === null -> break@sendLoop
                        result is Closed<*> -> return result
                        else -> {
                            // A null token means this receiver could not be resumed, so the loop
                            // takes the next queued one.
                            val token = result.tryResume(element)
                            if (token != null) {
                                receive = result
                                // Leaves the lock block with `receive` set, skipping the slot
                                // write; the receiver is completed after the lock is released.
                                return@withLock
                            }
                        }
                    }
                }
            }
            // otherwise just write the value
            var undeliveredElementException: ThrowableBox? = null
            // Replacing an unconsumed element reports it to onUndeliveredElement. Any callback
            // failure is held until the new element is stored. For example, send A then send B
            // with no poll: A goes to the callback and the slot holds B.
            if (value !== Preconditions.EMPTY) {
                undeliveredElementException = onUndeliveredElement?.callUndeliveredElement(value as E, null)
            }
            value = element
            undeliveredElementException?.let { throw it }
            return Preconditions.OFFER_SUCCESS
        } // lock
        // 在释放锁之后把元素交给接收者
        receive!!.completeResume(element)
        // The offer's result is whatever the resumed receiver reports through getResult.
        return receive!!.getResult()
    }

    override fun enqueueReceive(receive: ReceiveAttempt<in E>): Boolean {
        // Queues receivers under the same lock, so queueing cannot interleave with offerInternal's
        // check of waiting receivers and its write to the slot.
        lock.withLock { return super.enqueueReceive(receive) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun closeInternal(cancelled: Boolean) {
        var undeliveredElement = onUndeliveredElement          // 单次读取
        var undeliveredElementException: ThrowableBox? = null  // 在释放锁之后抛出
        lock.withLock {
            // An element still in the slot at close is never delivered, so it is passed to the
            // callback.
            if (undeliveredElement != null) {
                if (value !== Preconditions.EMPTY) {
                    undeliveredElementException = undeliveredElement.callUndeliveredElement(value as E, null)
                }
            }
            value = Preconditions.EMPTY
        } // lock
        // The base close runs outside the lock and before any callback failure is rethrown, so the
        // channel ends up closed even if the callback threw.
        super.closeInternal(cancelled)
        undeliveredElementException?.let { throw it }
    }

    // result is `E | POLL_FAILED | Closed`
    override fun pollInternal(): Any? {
        lock.withLock {
            // An empty slot yields the Closed node if the channel is closed for send, else
            // POLL_FAILED. Otherwise the element is returned and the slot is cleared, so a second
            // poll after one send fails.
            if (value === Preconditions.EMPTY) return closedForSend ?: Preconditions.POLL_FAILED
            val result = value
            value = Preconditions.EMPTY
            return result
        } // lock
    }

    override fun bufferDebugString(): String {
        return "(value=$value)"
    }
}
