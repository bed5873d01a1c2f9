/*
 * Loads a node together with its permissions and turns it into a File, Folder or Handbook model
 * that carries them. fetch sends the node's id in a GetNodePermissionsQuery. Unlike NodeFetcher,
 * this class does not override success, so a missing node reaches the base fetcher as a null from
 * map.
 */
package no.miberio.meltator.networking.query

import com.apollographql.apollo.api.Response
import app.graphql.GetNodePermissionsQuery
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.File
import no.miberio.meltator.model.FileRevision
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult
import permissions.toPermissions
import app.graphql.type.NodeType

class NodePermissionFetcher(network: Api) :
    ApolloFetcher<GetNodePermissionsQuery.Data, MeltaTorNode>(network) {

    override fun map(response: Response<GetNodePermissionsQuery.Data>): MeltaTorNode? {
        return response.data?.meltaTor?.node?.let {
            // Unlike NodeFetcher, only FOLDER becomes a Folder and every remaining type becomes a
            // Handbook. Each branch gets its permissions by calling toPermissions on the same
            // node.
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
                    permissions = toPermissions(it),
                    isPublic = it.isPublic
                )
                NodeType.FOLDER -> Folder(
                    it.id,
                    it.name,
                    permissions = toPermissions(it),
                    isPublic = it.isPublic
                )
                else ->
                    Handbook(
                        it.id,
                        it.name,
                        isPublic = it.isPublic,
                        permissions = toPermissions(it)
                    )
            }
        }
    }

    suspend fun fetch(node: MeltaTorNode): GraphQLResult<out MeltaTorNode> {
        return fetch(GetNodePermissionsQuery(node.id))
    }
}
