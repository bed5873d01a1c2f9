package app.meltator.remote

import no.miberio.meltator.model.SearchResult
import no.miberio.meltator.networking.GraphQLResult

/**
 * Contract for searching documents by a query string, returning results or an error.
 */
interface SearchRepository {
    suspend fun searchDocuments(query: String): GraphQLResult<List<SearchResult>>
}
