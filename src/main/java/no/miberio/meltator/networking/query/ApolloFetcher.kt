/*
 * Runs a GraphQL query through the shared Apollo client and wraps the outcome in a GraphQLResult.
 * It does for queries what ApolloPerformer does for mutations.
 */
package no.miberio.meltator.networking.query

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.ApolloRequest
import no.miberio.meltator.networking.GraphQLResult

abstract class ApolloFetcher<QueryType : Operation.Data, ResultType>(network: Api)
    : ApolloRequest<QueryType, ResultType>(network) {

    suspend fun fetch(query: Query<QueryType, QueryType, Operation.Variables>): GraphQLResult<ResultType> {
        return try {
            // Only ApolloException is turned into a result, through requestExceptionHandler. Any
            // other exception thrown while awaiting reaches the caller.
            val response = apolloClient.query(query).await()
            responseHandler(response)
        } catch (e: ApolloException) {
            requestExceptionHandler(e)
        }
    }

}
