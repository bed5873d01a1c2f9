/*
 * Turns a node's delete-status query into a NodeDeleteStatusResult holding the files and access
 * entries to be deleted. fetch builds the query from the node's id, and the inherited fetch hands
 * the response to map.
 */
package no.miberio.meltator.networking.query

import com.apollographql.apollo.api.Response
import app.graphql.DeleteStatusQuery
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.NodeDeleteStatusResult
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult

class NodeDeleteStatusFetcher(network: Api) :
    ApolloFetcher<DeleteStatusQuery.Data, NodeDeleteStatusResult>(network) {

    override fun map(response: Response<DeleteStatusQuery.Data>): NodeDeleteStatusResult? {
        // Yields null when data, the meltaTor field or its deleteStatus is absent, and leaves that
        // case to the base fetcher.
        return response.data?.meltaTor?.deleteStatus?.let {
            NodeDeleteStatusResult(
                it.filesToDelete,
                it.accessToDelete
            )
        }
    }

    suspend fun fetch(node: MeltaTorNode): GraphQLResult<NodeDeleteStatusResult> {
        return fetch(DeleteStatusQuery(node.id))
    }
}
