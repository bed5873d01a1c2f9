package core

import concurrent.Symbol

/**
 * Markers that the channels return from offer and poll, and the address used in their names.
 */
object Preconditions {
    @JvmField val EMPTY = Symbol("EMPTY")
    @JvmField val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
    @JvmField val OFFER_FAILED = Symbol("OFFER_FAILED")
    @JvmField val POLL_FAILED = Symbol("POLL_FAILED")

    fun hexAddress(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}
