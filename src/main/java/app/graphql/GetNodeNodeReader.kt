package app.graphql

import app.graphql.type.NodeType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Builds a GetFolderQuery.Node from the first five entries of its FIELDS, read by index in order.
 */
val GetNodeNodeReader: Function1<ResponseReader, GetFolderQuery.Node> = { reader: ResponseReader ->
    val __typename = reader.readString(GetFolderQuery.Node.FIELDS[0])
    val id = reader.readCustomType<UUID>(GetFolderQuery.Node.FIELDS[1] as ResponseField.CustomTypeField)
    val name = reader.readString(GetFolderQuery.Node.FIELDS[2])
    val isPublic = reader.readBoolean(GetFolderQuery.Node.FIELDS[3])
    val type = reader.readString(GetFolderQuery.Node.FIELDS[4])
    GetFolderQuery.Node(
        __typename = __typename!!,
        id = id!!,
        name = name!!,
        isPublic = isPublic!!,
        type = NodeType.safeValueOf(type!!)
    )
}
