/*
 * Base list node with abstract hooks to resume receives and sends and to complete a close.
 */
package channel

import concurrent.LockFreeListNode

internal abstract class Waiter : LockFreeListNode() {
    abstract fun resumeReceive()
    abstract fun getReceiveResult(): Any
    abstract fun resumeSend()
    abstract fun completeClose()
}
