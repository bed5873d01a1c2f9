/*
 * Base for queued receive nodes: subclasses supply completeReceive for close, a hand-off always
 * reports OFFER_SUCCESS, and no undelivered-element handler exists by default.
 */
package channel

import concurrent.LockFreeListNode
import core.Preconditions

// 排队等待接收元素的节点
internal abstract class ReceiveAttempt<in E> : LockFreeListNode(), SendChannelElement<E> {

    abstract fun completeReceive(error: Closed<*>)
    final override fun getResult(): Any = Preconditions.OFFER_SUCCESS
    open fun onUndeliveredElement(element: E): ((Throwable) -> Unit)? = null
}
