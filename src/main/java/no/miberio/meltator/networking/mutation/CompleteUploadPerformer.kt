/*
 * Sends the complete-upload mutation for a request and a file, then maps the returned
 * meltaTor.completeUpload object to a CompleteUploadResult with its id and name.
 */
package no.miberio.meltator.networking.mutation

import app.graphql.CompleteUploadMutation
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.CompleteUploadResult
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult
import java.util.UUID

internal class CompleteUploadPerformer(network: Api) :
        ApolloPerformer<CompleteUploadMutation.Data, CompleteUploadResult>(network) {
    override fun map(response: Response<CompleteUploadMutation.Data>): CompleteUploadResult? {
        // If data, meltaTor or completeUpload is missing, map returns null instead of a result.
        val data = response.data
            ?.meltaTor
            ?.completeUpload
            ?: return null

        return CompleteUploadResult(
            id = data.id,
            name = data.name
            )
    }

    suspend fun perform(requestId: UUID, fileId: UUID)
            : GraphQLResult<CompleteUploadResult> {
        // requestId goes before fileId, the order CompleteUploadMutation takes them in.
        return perform(CompleteUploadMutation(requestId, fileId))
    }
}
