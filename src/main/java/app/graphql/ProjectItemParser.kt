/*
 * Reads one project item field by field in FIELDS order; ProjectItemListParser applies it to each
 * list element.
 */
package app.graphql

import app.graphql.type.ProjectStatus
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A status string with no matching rawValue maps to UNKNOWN__ instead of throwing; only
 * rootFolderId may be null, and every other field throws on null.
 */
val ProjectItemParser: (ResponseReader) -> GetProjectsQuery.Item = { reader ->
  val fields = GetProjectsQuery.Item.FIELDS
  GetProjectsQuery.Item(
    __typename = reader.readString(fields[0])!!,
    number = reader.readInt(fields[1])!!,
    id = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!,
    hashId = reader.readString(fields[3])!!,
    name = reader.readString(fields[4])!!,
    status = reader.readString(fields[5])!!.let { rawStatus ->
      enumValues<ProjectStatus>().find { it.rawValue == rawStatus } ?: ProjectStatus.UNKNOWN__
    },
    rootFolderId = reader.readString(fields[6])
  )
}
