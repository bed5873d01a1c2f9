package converters

import app.graphql.GetProjectsQuery
import no.miberio.meltator.model.GetProjectResult
import no.miberio.meltator.model.Project
import java.util.UUID

/** A project's rootFolderId is its document centre, null while it has none. */
fun GetProjectsQuery.Projects.toProjects(): GetProjectResult =
    GetProjectResult(totalCount, first, last, items.map {
        Project(it.id.toInt(), it.hashId, it.number.toString(), it.status, it.rootFolderId?.let(UUID::fromString), it.name)
    })
