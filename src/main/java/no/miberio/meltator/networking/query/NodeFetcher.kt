/*
 * Loads one node by id and turns it into a File or Folder model. fetch wraps the id in a
 * GetNodeQuery and passes it to the inherited fetch. success then chooses between an error and a
 * success result, and calls map only once it knows the node is present.
 */
package no.miberio.meltator.networking.query

import com.apollographql.apollo.api.Response
import app.graphql.GetNodeQuery
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.File
import no.miberio.meltator.model.FileRevision
import no.miberio.meltator.model.Folder
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.DataSourceException
import no.miberio.meltator.networking.GraphQLResult
import app.graphql.type.NodeType
import java.util.UUID

class NodeFetcher(network: Api) : ApolloFetcher<GetNodeQuery.Data, MeltaTorNode>(network) {

    override fun success(response: Response<GetNodeQuery.Data>): GraphQLResult<MeltaTorNode> {
        val node = response.data?.meltaTor?.node
        return when {
            // A response without the node is reported as denied access
            node == null -> {
                // The first GraphQL error, if the response has any, is carried as the cause of the
                // denial.
                GraphQLResult.Error(DataSourceException.PermissionDenied(
                    response.errors?.first()
                ))
            }
            else -> GraphQLResult.Success(map(response)!!)
        }
    }

    override fun map(response: Response<GetNodeQuery.Data>): MeltaTorNode? {
        return response.data?.meltaTor?.node?.let {
            // Any type other than FILE becomes a Folder. A file whose file fragment or revision is
            // absent gets a null revision.
            when (it.type) {
                NodeType.FILE -> File(
                    it.id,
                    it.name,
                    revision = it.asMeltaTorFile?.revision?.let { f ->
                        FileRevision(
                            f.link,
                            f.length,
                            f.created.toString(),
                            f.type
                        )
                    },
                    isPublic = it.isPublic
                )
                else ->
                    Folder(it.id, it.name, isPublic = it.isPublic)
            }
        }
    }

    /**
     * Fetches the node with this id; a node the response lacks is reported as permission denied.
     */
    suspend fun fetch(uuid: UUID): GraphQLResult<out MeltaTorNode> {
        return fetch(
            GetNodeQuery(
                uuid
            )
        )
    }
}
