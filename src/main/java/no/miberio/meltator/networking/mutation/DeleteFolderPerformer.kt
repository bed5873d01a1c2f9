/*
 * Deletes a folder node by its id and returns the server's meltaTor.deleteFolder Boolean inside a
 * GraphQLResult.
 */
package no.miberio.meltator.networking.mutation

import app.graphql.DeleteFolderMutation
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult

internal class DeleteFolderPerformer(network: Api) :
        ApolloPerformer<DeleteFolderMutation.Data, Boolean>(network) {
    override fun map(response: Response<DeleteFolderMutation.Data>): Boolean? {
        // map yields null when data, meltaTor or deleteFolder is absent. A false from the server
        // stays false and is not turned into null.
        return response.data?.meltaTor?.deleteFolder
    }

    /**
     * Only node.id is used, so any MeltaTorNode works, whatever its concrete type.
     */
    suspend fun perform(node: MeltaTorNode)
            : GraphQLResult<Boolean> {
        return perform(DeleteFolderMutation(node.id))
    }
}
