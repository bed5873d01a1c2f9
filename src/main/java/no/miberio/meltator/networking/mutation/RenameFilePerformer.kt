package no.miberio.meltator.networking.mutation

import app.graphql.UpdateFileNameMutation
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.File
import no.miberio.meltator.networking.Api

internal class RenameFilePerformer(network: Api)
    : ApolloPerformer<UpdateFileNameMutation.Data, MeltaTorNode>(network) {
    /**
     * Always builds a File, never a Folder, even though the declared type is the wider
     * MeltaTorNode.
     */
    override fun map(response: Response<UpdateFileNameMutation.Data>): MeltaTorNode? {
        return response.data?.meltaTor?.updateFileName?.let {
            File(id = it.id, name = it.name, isPublic = it.isPublic)
        }
    }

    suspend fun perform(node: MeltaTorNode, s: String)
        = perform(UpdateFileNameMutation(fileId = node.id, name = s))
}
