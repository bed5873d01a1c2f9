/*
 * Delegates searches to a SearchMeltaTorFetcher built for each call around the shared Api, passing
 * the query unchanged and returning its GraphQLResult as is.
 */
package app.meltator.remote

import no.miberio.meltator.model.SearchResult
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.networking.query.SearchMeltaTorFetcher

class SearchRepositoryImpl(val network: Api) : SearchRepository {

    override suspend fun searchDocuments(query: String): GraphQLResult<List<SearchResult>> {
        return SearchMeltaTorFetcher(network).fetch(query)
    }
}
