/*
 * Renames a folder through the update-folder-name mutation and maps the returned object to a
 * Folder, which is exposed under the wider MeltaTorNode type.
 */
package no.miberio.meltator.networking.mutation

import app.graphql.UpdateFolderNameMutation
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.Folder
import no.miberio.meltator.networking.Api

internal class RenameFolderPerformer(network: Api)
    : ApolloPerformer<UpdateFolderNameMutation.UpdateFolderNameData, MeltaTorNode>(network) {
    override fun map(response: Response<UpdateFolderNameMutation.UpdateFolderNameData>): MeltaTorNode? {
        return response.data?.meltaTor?.updateFolderName?.let {
            // Only id, name and isPublic are taken from the response.
            Folder(id = it.id, name = it.name, isPublic = it.isPublic)
        }
    }

    /**
     * node.id is sent as folderId whatever the node's concrete type.
     */
    suspend fun perform(node: MeltaTorNode, s: String)
            = perform(UpdateFolderNameMutation(folderId = node.id, name = s))
}
