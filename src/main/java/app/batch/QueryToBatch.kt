/*
 * Pairs an intercepted Apollo request with the callback awaiting its response.
 */
package app.batch

import com.apollographql.apollo.interceptor.ApolloInterceptor

data class QueryToBatch(
    val request: ApolloInterceptor.InterceptorRequest,
    val callback: ApolloInterceptor.CallBack
)
