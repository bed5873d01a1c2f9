/*
 * Forwards each Apollo request unchanged, wrapping the caller's callback with its own. That
 * wrapper turns an HTTP failure whose body mentions MINIMUM_REQUIRED_VERSION into a
 * MinimumRequiredVersionException. Responses, fetch notices and all other failures go through as
 * they are.
 */
package no.miberio.meltator.networking.interceptor

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.internal.interceptor.RealApolloInterceptorChain

import java.util.concurrent.Executor

import no.miberio.meltator.networking.MinimumRequiredVersionException

class MinimumVersionInterceptor : ApolloInterceptor {

    private var disposed = false

    override fun interceptAsync(
        request: ApolloInterceptor.InterceptorRequest,
        chain: ApolloInterceptorChain,
        dispatcher: Executor,
        callBack: ApolloInterceptor.CallBack
    ) {
        // Proceed with the unchanged request and inspect HTTP failures
        (chain as RealApolloInterceptorChain).proceedAsync(request, dispatcher,
            object : ApolloInterceptor.CallBack {
                override fun onResponse(response: ApolloInterceptor.InterceptorResponse) {
                    callBack.onResponse(response)
                }

                override fun onFailure(e: ApolloException) {
                    if (e is ApolloHttpException) {
                        // peekBody reads a copy of the body without consuming it, so later readers
                        // still get the original. With no raw response the text is empty and
                        // cannot match.
                        val contents = e.rawResponse()?.let {
                            it.peekBody(Long.MAX_VALUE).string()
                        } ?: ""
                        // This is a plain substring test, so the marker counts anywhere in the
                        // body, for example inside a JSON error code.
                        if (contents.contains("MINIMUM_REQUIRED_VERSION")) {
                            callBack.onFailure(MinimumRequiredVersionException())
                            // Returning here keeps the original HTTP exception from also reaching
                            // the caller.
                            return
                        }
                    }
                    callBack.onFailure(e)
                }

                override fun onCompleted() {
                }

                override fun onFetch(sourceType: ApolloInterceptor.FetchSourceType) {
                    callBack.onFetch(sourceType)
                }
            })
    }

    override fun dispose() {
        disposed = true
    }
}
