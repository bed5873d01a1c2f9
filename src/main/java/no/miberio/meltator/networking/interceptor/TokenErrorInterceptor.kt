/*
 * Catches Apollo responses whose GraphQL errors report an expired token, renews the session with
 * the stored refresh token and replays the request with the new bearer token. Renewal runs
 * synchronously inside the response callback, under a lock on the interceptor, through a client
 * from api.getApolloClient(false). If renewal returns errors or no token, the session is cleared,
 * login is opened and the original response is delivered. A network failure during renewal becomes
 * the request's failure. The downstream onCompleted is ignored, so each path that delivers a
 * response also sends completion itself.
 */
package no.miberio.meltator.networking.interceptor

import android.content.Context

import app.graphql.LoginRefreshTokenMutation
import app.settings.Settings as SessionManager

import com.apollographql.apollo.api.Response

import com.apollographql.apollo.coroutines.await
import navigation.LoginNavigation

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.internal.interceptor.RealApolloInterceptorChain

import com.apollographql.apollo.exception.ApolloException

import java.util.concurrent.Executor

import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.hasTokenExpired

class TokenErrorInterceptor(
    private val context: Context,
    private val api: Api
) : ApolloInterceptor {

    /**
     * Once set, downstream responses are dropped without reaching the caller.
     */
    private var disposed = false

    /**
     * This applies to any operation, unlike the login-only check elsewhere. The method returns
     * true as soon as one error in a present parsed response matches hasTokenExpired.
     */
    private fun isUnauthenticated(response: ApolloInterceptor.InterceptorResponse): Boolean {
        val parseResponse = response.parsedResponse
        if (parseResponse != null && parseResponse.isPresent) {
            val parsed = parseResponse.get()
            if (parsed.errors != null) {
                for (error in parsed.errors!!) {
                    if (hasTokenExpired(error)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Reads REFRESH_TOKEN from the "miberio-dc" preferences. await() suspends until the mutation
     * ends and throws ApolloException on a network failure, which the caller catches.
     */
    suspend fun renewToken(): Response<LoginRefreshTokenMutation.Data> {
        val prefs = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
        val refreshToken = prefs.getString("REFRESH_TOKEN", "").toString()
        return api
            .getApolloClient(false)
            .mutate(LoginRefreshTokenMutation(refreshToken))
            .await()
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
                    if (isUnauthenticated(response)) {
                        // Locking on the interceptor lets only one thread refresh at a time. A
                        // second expired response waits, then runs its own refresh with whatever
                        // refresh token is stored by then.
                        synchronized(this@TokenErrorInterceptor) {
                            // A refresh the network fails is passed on as the request's failure.
                            val newToken = try {
                                // runBlocking holds the thread delivering this callback until the
                                // refresh mutation returns.
                                runBlocking(EmptyCoroutineContext) { renewToken() }
                            } catch (e: ApolloException) {
                                callBack.onFailure(e)
                                return
                            }
                            // Either errors or a missing loginRefreshToken ends the session. The
                            // caller still receives the original expired-token response, followed
                            // by completion.
                            if (newToken.hasErrors() || newToken.data?.loginRefreshToken == null) {
                                SessionManager.session.clear(context)
                                LoginNavigation.openLogin(context)
                                callBack.onResponse(response)
                                callBack.onCompleted()
                                return
                            }
                            val newLoginResult =
                                newToken.data?.loginRefreshToken?.let {
                                    LoginNavigation.toLoginResult(
                                        it
                                    )
                                }
                            if (newLoginResult != null) {
                                // The new result is saved before the replay. The replay adds an
                                // Authorization header with the new access token, and it passes
                                // this same callback, so a replay that again reports an expired
                                // token goes through another refresh.
                                SessionManager.session.save(context, newLoginResult)
                                // Intercept and process again
                                val modifiedRequest = request.toBuilder()
                                    .requestHeaders(request.requestHeaders
                                        .toBuilder()
                                        .addHeader("Authorization", "Bearer ${newLoginResult.accessToken}")
                                        .build()
                                    )
                                    .build()
                                (chain as RealApolloInterceptorChain).proceedAsync(
                                    modifiedRequest,
                                    dispatcher,
                                    this
                                )
                                return
                            }
                        }
                    } else {
                        // Responses without an expired-token error reach the caller directly, with
                        // completion.
                        callBack.onResponse(response)
                        callBack.onCompleted()
                    }
                }

                // Transport failures bypass the refresh path entirely.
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
