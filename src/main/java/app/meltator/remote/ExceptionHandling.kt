package app.meltator.remote

import android.content.Context
import com.apollographql.apollo.exception.ApolloException
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.networking.commonExceptionHandler

/** What the repositories answer for a failed call: the networking layer's common handling of it. */
internal fun <T> commonExceptionHandler(e: ApolloException, context: Context): GraphQLResult<T> =
    e.commonExceptionHandler(context)
