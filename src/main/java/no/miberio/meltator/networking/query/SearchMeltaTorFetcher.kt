/*
 * Runs a text search and turns each hit into a SearchResult made of its path, its nodes and the
 * MibeRioMeltaTor it belongs to. fetch wraps the term as an optional input. map walks the nested
 * response and picks each node's model from whichever type fragment is present. Folder hits also
 * carry a one-level Content of their subfolders, files and handbook objects, while those nested
 * entries get only an id, a name and a public flag.
 */
package no.miberio.meltator.networking.query

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import centertypes.toMeltaTorType
import app.graphql.SearchMeltaTorQuery
import no.miberio.meltator.model.Content
import no.miberio.meltator.model.File
import no.miberio.meltator.model.FileRevision
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.model.ObjectType
import no.miberio.meltator.model.SearchResult
import no.miberio.meltator.model.SearchResultPath
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.GraphQLResult
import objecttypes.toObjectType

class SearchMeltaTorFetcher(network: Api) :
    ApolloFetcher<SearchMeltaTorQuery.Data, List<SearchResult>>(network) {

    suspend fun fetch(search: String?): GraphQLResult<out List<SearchResult>> {
        // A null search term is sent as an undefined input
        return fetch(SearchMeltaTorQuery(search?.let { Input.optional(it) } ?: Input.absent()))
    }

    override fun map(response: Response<SearchMeltaTorQuery.Data>): List<SearchResult>? {
        // Returns null if data, meltaTor or the search list is absent. An empty search list gives
        // an empty list, not null.
        return response.data?.meltaTor?.search?.map {
            SearchResult(
                it.path.map { p -> SearchResultPath(p.id, p.name) },
                it.nodes.map { n ->
                    when {
                        n.asMeltaTorFile != null -> File(
                            n.id,
                            n.name,
                            revision = n.asMeltaTorFile.revision?.let { r ->
                                FileRevision(
                                    r.link,
                                    r.length,
                                    r.created.toString(),
                                    r.type
                                )
                            },
                            isPublic = n.isPublic
                        )
                        n.asMeltaTorFolder != null -> Folder(
                            n.id,
                            n.name,
                            content = Content(
                                n.asMeltaTorFolder.content.folders?.map { sf ->
                                    Folder(
                                        sf.id,
                                        sf.name,
                                        isPublic = sf.isPublic
                                    )
                                },
                                n.asMeltaTorFolder.content.files?.map { sf ->
                                    File(
                                        sf.id,
                                        sf.name,
                                        isPublic = sf.isPublic
                                    )
                                },
                                n.asMeltaTorFolder.content.objects?.mapNotNull { sf ->
                                    when (toObjectType(sf.objectType)) {
                                        // Only handbook objects are mapped; every other object type
                                        // is left out of the list.
                                        ObjectType.Handbook -> Handbook(
                                            sf.id,
                                            sf.name,
                                            sf.isPublic,
                                            toObjectType(sf.objectType)
                                        )
                                        else -> null
                                    }
                                }
                            ),
                            isPublic = n.isPublic
                        )
                        else -> Handbook(
                            n.id,
                            n.name,
                            isPublic = n.isPublic
                        )
                    }
                },
                MibeRioMeltaTor(
                    it.miberioMeltaTor.meltaTorId,
                    it.miberioMeltaTor.name,
                    it.miberioMeltaTor.projectId,
                    it.miberioMeltaTor.machineId,
                    toMeltaTorType(it.miberioMeltaTor.type),
                    it.miberioMeltaTor.active
                )
            )
        }
    }
}
