/*
 * Declares a factory that turns an optional element into an untyped object.
 */
package channel

internal interface ChannelFactory<E> {
    fun create(element: E?): Any
}
