/*
 * Reads a page of projects: the total count, the optional first and last strings, and the items,
 * each parsed through ProjectItemListParser.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A null item list, or a null element inside it, throws.
 */
val ProjectsParser: (ResponseReader) -> GetProjectsQuery.Projects = { reader ->
  val fields = GetProjectsQuery.Projects.FIELDS
  GetProjectsQuery.Projects(
    __typename = reader.readString(fields[0])!!,
    totalCount = reader.readInt(fields[1])!!,
    first = reader.readString(fields[2]),
    last = reader.readString(fields[3]),
    items = reader.readList(fields[4], ProjectItemListParser)!!.map { it!! }
  )
}
