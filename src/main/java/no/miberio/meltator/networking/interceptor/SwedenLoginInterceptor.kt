/*
 * Watches login responses for GraphQL errors that report a wrong username or password, and
 * switches the saved environment between the Norwegian and Swedish production BFFs. After a failed
 * attempt against Norway it saves Sweden and replays the same request, using this same callback,
 * so the retry's result reaches the caller. After a failed attempt against Sweden it saves Norway
 * but still delivers the failure. Because the downstream onCompleted is ignored, each delivered
 * response sends its own completion.
 */
package no.miberio.meltator.networking.interceptor

import android.content.Context

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.internal.interceptor.RealApolloInterceptorChain

import java.util.concurrent.Executor

import app.settings.SDEnvironments
import no.miberio.meltator.networking.wrongUsernameOrPassword

class SwedenLoginInterceptor(
    private val context: Context
) : ApolloInterceptor {

    /**
     * Once set, later downstream responses are dropped and never reach the caller.
     */
    private var disposed = false

    /**
     * Returns true only for a present parsed response whose operation is named login (any case)
     * and which has at least one error matching wrongUsernameOrPassword. A missing parse result or
     * an empty error list gives false.
     */
    private fun isWrongUsernameOrPassword(response: ApolloInterceptor.InterceptorResponse): Boolean {
        val parseResponse = response.parsedResponse
        if (parseResponse != null && parseResponse.isPresent) {
            val parsed = parseResponse.get()
            if (parsed.operation.name().name().equals("login", true)) {
                if (parsed.errors != null) {
                    for (error in parsed.errors!!) {
                        if (wrongUsernameOrPassword(error)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun interceptAsync(
        request: ApolloInterceptor.InterceptorRequest,
        chain: ApolloInterceptorChain,
        dispatcher: Executor,
        callBack: ApolloInterceptor.CallBack
    ) {
        (chain as RealApolloInterceptorChain).proceedAsync(request, dispatcher,
            object : ApolloInterceptor.CallBack {
                override fun onResponse(response: ApolloInterceptor.InterceptorResponse) {
                    if (disposed) {
                        return
                    }
                    if (isWrongUsernameOrPassword(response)) {
                        // This needs an HTTP response to be present. The URL of the request
                        // actually sent is compared exactly with each production BFF URL, so any
                        // other environment gets no switch.
                        val url = response.httpResponse.get().request.url.toString()
                        val store = SDEnvironments.store
                        if (url == SDEnvironments.productionNo.bffUrl) {
                            // Norway => Sweden
                            store.saveEnvironment(context, SDEnvironments.productionSwe)
                            // Intercept and process again
                            val modifiedRequest = request.toBuilder().build()
                            (chain as RealApolloInterceptorChain).proceedAsync(
                                modifiedRequest,
                                dispatcher,
                                this
                            )
                            // If the replay is sent to the Swedish BFF and fails the same way,
                            // that pass takes the branch below: it saves Norway and delivers the
                            // failure, so one request triggers at most one replay.
                            return
                        } else if (url == SDEnvironments.productionSwe.bffUrl) {
                            // Sweden => Norway
                            store.saveEnvironment(context, SDEnvironments.productionNo)
                        }
                    }
                    // The caller gets onResponse followed by onCompleted here, both for ordinary
                    // responses and for failed logins that are not replayed.
                    callBack.onResponse(response)
                    callBack.onCompleted()
                }

                override fun onFailure(e: ApolloException) {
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
