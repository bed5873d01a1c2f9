package app.graphql

import app.graphql.type.NodeType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Builds a GetNodeQuery.Node from its RESPONSE_FIELDS, read by index in order.
 */
val GetNodeNodeReader: Function1<ResponseReader, GetNodeQuery.Node> = { reader: ResponseReader ->
    val __typename = reader.readString(GetNodeQuery.Node.RESPONSE_FIELDS[0])
    val id = reader.readCustomType<UUID>(GetNodeQuery.Node.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
    val name = reader.readString(GetNodeQuery.Node.RESPONSE_FIELDS[2])
    val isPublic = reader.readBoolean(GetNodeQuery.Node.RESPONSE_FIELDS[3])
    val type = reader.readString(GetNodeQuery.Node.RESPONSE_FIELDS[4])
    GetNodeQuery.Node(
        __typename = __typename!!,
        id = id!!,
        name = name!!,
        isPublic = isPublic!!,
        type = NodeType.safeValueOf(type!!),
        asMeltaTorFile = reader.readFragment(GetNodeQuery.Node.RESPONSE_FIELDS[5], GetNodeAsMeltaTorFileReader)
    )
}
