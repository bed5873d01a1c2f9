package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Builds a GetNodeQuery.AsMeltaTorFile from RESPONSE_FIELDS in order; only revision may be absent.
 */
val GetNodeAsMeltaTorFileReader: Function1<ResponseReader, GetNodeQuery.AsMeltaTorFile> = { reader: ResponseReader ->
    val __typename = reader.readString(GetNodeQuery.AsMeltaTorFile.RESPONSE_FIELDS[0])
    val id = reader.readCustomType<UUID>(GetNodeQuery.AsMeltaTorFile.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
    val name = reader.readString(GetNodeQuery.AsMeltaTorFile.RESPONSE_FIELDS[2])
    val isPublic = reader.readBoolean(GetNodeQuery.AsMeltaTorFile.RESPONSE_FIELDS[3])
    GetNodeQuery.AsMeltaTorFile(
        __typename = __typename!!,
        id = id!!,
        name = name!!,
        isPublic = isPublic!!,
        type = app.graphql.type.NodeType.safeValueOf(reader.readString(GetNodeQuery.AsMeltaTorFile.RESPONSE_FIELDS[4])!!),
        revision = reader.readObject(GetNodeQuery.AsMeltaTorFile.RESPONSE_FIELDS[5], GetNodeRevisionReader)
    )
}
