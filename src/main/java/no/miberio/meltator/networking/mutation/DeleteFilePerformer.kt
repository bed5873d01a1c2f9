/*
 * Deletes a file node by its id and returns the Boolean the server puts in meltaTor.deleteFile.
 */
package no.miberio.meltator.networking.mutation

import app.graphql.DeleteFileMutation
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult

internal class DeleteFilePerformer(network: Api) :
        ApolloPerformer<DeleteFileMutation.Data, Boolean>(network) {
    override fun map(response: Response<DeleteFileMutation.Data>): Boolean? {
        // The result is null when data or meltaTor is missing, or when deleteFile itself is null.
        return response.data?.meltaTor?.deleteFile
    }

    suspend fun perform(node: MeltaTorNode)
            : GraphQLResult<Boolean> {
        return perform(DeleteFileMutation(node.id))
    }
}
