/*
 * Wraps a response as a single Apollo execution-context element registered under the companion
 * Key.
 */
package net.sydalor

import kotlin.Function2
import com.apollographql.apollo.api.ExecutionContext
import okhttp3.Response

/**
 * Context element created for a response. On creation it rebuilds the given response chain
 * without bodies.
 */
class ResponseContextElement(response: Response) : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*> = Key

    init {
        stripBodies(response)
    }

    /**
     * Removing its own key leaves an empty context; any other key leaves this element unchanged.
     */
    override fun minusKey(key: ExecutionContext.Key<*>): ExecutionContext {
        return if (this.key == key) {
            ExecutionContext.Empty
        } else {
            this
        }
    }

    /**
     * Only a lookup by Key returns this element, cast to the requested type; any other key gives
     * null.
     */
    override fun <E : ExecutionContext.Element> get(key: ExecutionContext.Key<E>): E? {
        return if (this.key == key) {
            this as E
        } else null
    }

    /**
     * A lone element folds by applying the operation once to the initial value and itself.
     */
    override fun <R> fold(initial: R, operation: Function2<R, ExecutionContext.Element, R>): R {
        return operation(initial, this)
    }

    /**
     * Recurses into cacheResponse and networkResponse, so each nested response is rebuilt the same
     * way before it is attached.
     */
    private fun stripBodies(response: Response): Response {
        val builder = response.newBuilder()

        if (response.body != null) {
            builder.body(null)
        }
        response.cacheResponse?.let {
            builder.cacheResponse(stripBodies(it))
        }
        response.networkResponse?.let {
            builder.networkResponse(stripBodies(it))
        }

        return builder.build()
    }

    companion object {
        /**
         * One shared anonymous key object, so the key equality in get and minusKey is identity
         * with this instance.
         */
        val Key = object : ExecutionContext.Key<ResponseContextElement> {}
    }
}
