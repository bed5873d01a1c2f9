package net.sydalor

import app.functions.Function2
import c4.d_2
import c4.g_2
import c9.b0_2

/**
 * Context element created for a response. On creation it rebuilds the given response chain
 * without bodies.
 */
class ResponseContextElement(response: b0_2) : g_2.b_2 {
    override val key: g_2.c_2<*> = Key

    init {
        stripBodies(response)
    }

    /**
     * Removing this element's own key leaves the empty context; any other key leaves this element
     * in place.
     */
    override fun b(key: g_2.c_2<*>): g_2 {
        return if (this.key == key) {
            d_2.b
        } else {
            this
        }
    }

    /**
     * Returns this element only for its own key, otherwise null.
     */
    override fun <E : g_2.b_2> c(key: g_2.c_2<E>): E? {
        return if (this.key == key) {
            this as E
        } else null
    }

    fun <R> fold(initial: R, operation: Function2<R, g_2.b_2, R>): R {
        return operation(initial, this)
    }

    /**
     * Rebuilds the response through its builder; linked responses are stripped recursively, so the
     * whole chain loses its bodies.
     */
    private fun stripBodies(response: b0_2): b0_2 {
        val builder = b0_2.a_2(response)

        // The body is cleared only when one is present.
        if (response.q != null) {
            builder.g = null
        }
        response.s?.let {
            builder.b(stripBodies(it))
        }
        response.r?.let {
            builder.f(stripBodies(it))
        }

        return builder.a()
    }

    companion object {
        val Key = object : g_2.c_2<ResponseContextElement> {}
    }
}
