/*
 * Declares the two-step resume protocol: tryResume yields a token or null, then completeResume
 * finishes.
 */
package channel

import concurrent.Symbol

internal interface SendChannelElement<in E> {
    fun tryResume(token: Any?): Symbol?
    fun completeResume(token: E)
    fun getResult(): Any
}
