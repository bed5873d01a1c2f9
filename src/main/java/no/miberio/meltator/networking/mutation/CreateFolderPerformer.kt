/*
 * Creates a folder through the create-folder mutation and maps the returned object to a Folder.
 * Only id, name and isPublic are set on that Folder, not content.
 */
package no.miberio.meltator.networking.mutation

import app.graphql.CreateFolderMutation
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.Folder
import no.miberio.meltator.networking.Api
import java.util.UUID

internal class CreateFolderPerformer(network: Api)
    : ApolloPerformer<CreateFolderMutation.Data, Folder>(network) {
    override fun map(response: Response<CreateFolderMutation.Data>): Folder? {
        return response.data?.meltaTor?.createFolder?.let {
            Folder(
                id = it.id,
                name = it.name,
                isPublic = it.isPublic

            )
        }
    }

    /**
     * uuid is sent as folderId and s as name, and the call returns the inherited
     * GraphQLResult<Folder>.
     */
    suspend fun perform(uuid: UUID, s: String) = perform(CreateFolderMutation(folderId =  uuid, name = s))
}
