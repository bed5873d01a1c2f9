/*
 * Sends the create-file mutation with a UUID and a string, then maps the returned
 * meltaTor.createFile object to a CreateFileResult that holds its id, fileId and uploadUrl.
 */
package no.miberio.meltator.networking.mutation

import app.graphql.CreateFileMutation
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.CreateFileResult
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult
import java.util.UUID

internal class CreateFilePerformer(network: Api) :
        ApolloPerformer<CreateFileMutation.Data, CreateFileResult>(network) {
    /**
     * A missing data, meltaTor or createFile level yields null rather than throwing.
     */
    override fun map(response: Response<CreateFileMutation.Data>): CreateFileResult? {
        val createFile = response.data
            ?.meltaTor
            ?.createFile
            ?: return null

        return CreateFileResult(
            id = createFile.id,
            fileId = createFile.fileId,
            uploadUrl = createFile.uploadUrl
        )
    }

    suspend fun perform(uuid: UUID, s: String)
            : GraphQLResult<CreateFileResult> {
        // The UUID and string go to CreateFileMutation by position, in this order. Failures caught
        // by the inherited perform come back as a GraphQLResult.
        return perform(CreateFileMutation(uuid, s))
    }
}
