/*
 * Runs a GraphQL mutation through the shared Apollo client and turns the outcome into a
 * GraphQLResult, while subclasses supply the mapping for each mutation.
 */
package no.miberio.meltator.networking.mutation

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.ApolloRequest
import no.miberio.meltator.networking.GraphQLResult

/**
 * Base class for Apollo GraphQL mutations
 */
internal abstract class ApolloPerformer<MutationType: Operation.Data, ResultType>(network: Api)
    : ApolloRequest<MutationType, ResultType>(network) {

    suspend fun perform(mutation: Mutation<MutationType, MutationType, Operation.Variables>)
            : GraphQLResult<ResultType> {
        return try {
            // await suspends until Apollo delivers the response. Only ApolloException is caught
            // below, so any other exception reaches the caller.
            val response = apolloClient.mutate(mutation).await()
            responseHandler(response)
        } catch (e: ApolloException) {
            requestExceptionHandler(e)
        }
    }
}
