package concurrent

/**
 * Node of a circular doubly-linked list; a list is a sentinel node, empty when it points to itself.
 * Every change of links happens under one lock, so concurrent adds and removes stay consistent.
 */
open class LockFreeListNode {
    private var next: LockFreeListNode = this
    private var prev: LockFreeListNode = this

    fun nextNode(): LockFreeListNode = synchronized(LOCK) { next }

    fun prevNode(): LockFreeListNode = synchronized(LOCK) { prev }

    /**
     * Inserts node right after this one if next still follows this one; false otherwise.
     */
    fun addNext(node: LockFreeListNode, next: LockFreeListNode): Boolean = synchronized(LOCK) {
        if (this.next !== next) return false
        node.prev = this
        node.next = next
        next.prev = node
        this.next = node
        true
    }

    /** Appends node before this sentinel, at the end of the list. */
    fun addLast(node: LockFreeListNode) {
        synchronized(LOCK) { prev.addNext(node, this) }
    }

    /** Unlinks this node; false if it was not linked. */
    fun remove(): Boolean = synchronized(LOCK) {
        if (next === this) return false
        prev.next = next
        next.prev = prev
        next = this
        prev = this
        true
    }

    private companion object {
        val LOCK = Any()
    }
}
