/*
 * Queries one folder under a root and builds a MeltaTor whose Folder holds its subfolders, files,
 * objects and breadcrumb trail. success turns a response into a result: a response without a
 * folder becomes an error, and any other response goes through map. map copies two levels deep.
 * Subfolders get their own folders, files and objects, but those inner entries carry only id, name
 * and isPublic. Only this folder's own files get a FileRevision.
 */
package no.miberio.meltator.networking.query

import app.graphql.GetFolderQuery
import com.apollographql.apollo.api.Response
import no.miberio.meltator.model.Breadcrumb
import no.miberio.meltator.model.Content
import no.miberio.meltator.model.MeltaTor
import no.miberio.meltator.model.File
import no.miberio.meltator.model.FileRevision
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.Handbook
import no.miberio.meltator.model.ObjectType
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.DataSourceException
import no.miberio.meltator.networking.GraphQLResult
import objecttypes.toObjectType
import java.util.UUID

/**
 * Fetches the content of a folder
 */
internal class FolderFetcher(network: Api) :
    ApolloFetcher<GetFolderQuery.Data, MeltaTor>(network) {

    /**
     * Any response whose data lacks meltaTor.folder is reported as PermissionDenied, whatever the
     * real cause.
     */
    override fun success(response: Response<GetFolderQuery.Data>): GraphQLResult<MeltaTor> {
        val folder = response.data?.meltaTor?.folder
        val errors = response.errors

        return if (folder == null) {
            // If errors is null or empty, firstOrNull passes null into PermissionDenied.
            GraphQLResult.Error(DataSourceException.PermissionDenied(errors?.firstOrNull()))
        } else {
            // Here folder is known to be non-null, so map yields a MeltaTor holding it.
            GraphQLResult.Success(map(response)!!)
        }
    }

    override fun map(response: Response<GetFolderQuery.Data>): MeltaTor? {
        // map returns null only when data or meltaTor is missing. When meltaTor is present but
        // folder is null, the closing let has no safe call, so it still wraps that null and gives
        // MeltaTor(folder = null).
        return response.data?.meltaTor?.let { meltaTor ->
            meltaTor.folder?.let { folder ->
                val folderData = folder

                // content is read without a safe call, so this let only names it. A null folders,
                // files or objects list stays null in Content and does not become empty.
                val folderContent = folderData.content.let { content ->
                    val subfolders = content.folders
                        ?.map { subFolder ->
                            val subFolderContent = subFolder.content
                            // Each subfolder gets a nested Content, but its child folders and
                            // files are built without content or revision, so the tree stops one
                            // level below this folder.
                            Folder(
                                id = subFolder.id,
                                name = subFolder.name,
                                content = Content(
                                    folders = subFolderContent.folders?.map {
                                        Folder(
                                            id = it.id,
                                            name = it.name,
                                            isPublic = it.isPublic
                                        )
                                    },
                                    files = subFolderContent.files?.map {
                                        File(
                                            id = it.id,
                                            name = it.name,
                                            isPublic = it.isPublic
                                        )
                                    },
                                    objects = subFolderContent.objects?.mapNotNull {
                                        // Object types other than HANDBOOK are left out of the
                                        // list.
                                        when (val objectType = toObjectType(it.objectType)) {
                                            // The converted ObjectType is stored on the Handbook,
                                            // not the raw server value.
                                            ObjectType.Handbook -> Handbook(
                                                id = it.id,
                                                name = it.name,
                                                isPublic = it.isPublic,
                                                objectType = objectType
                                            )
                                            else -> null
                                        }
                                    }
                                ),
                                isPublic = subFolder.isPublic
                            )
                        }
                    // Unlike files in subfolders, this folder's files keep their revision. A null
                    // revision from the server leaves File.revision null.
                    val thisFolderFiles = content.files?.map {
                        val revision = it.revision?.let {
                            // created is stored as its toString() form.
                            FileRevision(
                                link = it.link,
                                length = it.length,
                                created = it.created.toString(),
                                type = it.type
                            )
                        }
                        File(
                            id = it.id,
                            name = it.name,
                            revision = revision,
                            isPublic = it.isPublic
                        )
                    }
                    // As with subfolder objects, unknown object types are left out of the list.
                    val objects = content.objects?.mapNotNull {
                        // mapNotNull drops the nulls from the else branch. For example, three
                        // objects of which one converts to ObjectType.Handbook give a one-element
                        // list.
                        when (val objectType = toObjectType(it.objectType)) {
                            ObjectType.Handbook -> Handbook(
                                id = it.id,
                                name = it.name,
                                isPublic = it.isPublic,
                                objectType = objectType
                            )
                            else -> null
                        }
                    }
                    Content(
                        folders = subfolders, files = thisFolderFiles,
                        objects = objects
                    )
                }
                // Breadcrumbs keep the order the server sends them in. isPublic is read from
                // folder, the same object as folderData.
                Folder(
                    id = folderData.id, name = folderData.name,
                    content = folderContent,
                    breadcrumbs = folderData.breadcrumb.map { breadcrumb ->
                        Breadcrumb(
                            id = breadcrumb.id,
                            name = breadcrumb.name
                        )
                    },
                    isPublic = folder.isPublic
                )
            }.let { folder ->
                MeltaTor(
                    folder = folder
                )
            }
        }
    }

    /**
     * The first UUID is the document centre's root and the second is the folder, so passing them
     * in the wrong order queries the wrong folder.
     */
    suspend fun fetch(uuid: UUID, uuid1: UUID)
            : GraphQLResult<MeltaTor> {
        // The inherited fetch catches ApolloException, so network failures come back as a
        // GraphQLResult instead of being thrown.
        return fetch(GetFolderQuery(rootId = uuid, folderId = uuid1))
    }
}
