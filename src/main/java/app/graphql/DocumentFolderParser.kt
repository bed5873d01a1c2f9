package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * totalCount and items are required; first and last may be null.
 */
val DocumentFolderParser: (ResponseReader) -> GetProjectsQuery.Projects = { reader ->
  val fields = GetProjectsQuery.Projects.FIELDS
  GetProjectsQuery.Projects(
    typename = reader.c(fields[0])!!,
    totalCount = reader.f(fields[1])!!,
    first = reader.c(fields[2]),
    last = reader.c(fields[3]),
    items = reader.e(fields[4], DocumentFolderDataParser)!!.map { it!! }
  )
}
