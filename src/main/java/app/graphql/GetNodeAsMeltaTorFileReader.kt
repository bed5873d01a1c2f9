package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Builds a SearchMeltaTorQuery.AsMeltaTorFile from FIELDS indices 0 to 3, reading only
 * the four common fields.
 */
val GetNodeAsMeltaTorFileReader: Function1<ResponseReader, SearchMeltaTorQuery.AsMeltaTorFile> = { reader: ResponseReader ->
    val __typename = reader.readString(SearchMeltaTorQuery.AsMeltaTorFile.FIELDS[0])
    val id = reader.readCustomType<UUID>(SearchMeltaTorQuery.AsMeltaTorFile.FIELDS[1] as ResponseField.CustomTypeField)
    val name = reader.readString(SearchMeltaTorQuery.AsMeltaTorFile.FIELDS[2])
    val isPublic = reader.readBoolean(SearchMeltaTorQuery.AsMeltaTorFile.FIELDS[3])
    SearchMeltaTorQuery.AsMeltaTorFile(
        __typename = __typename!!,
        id = id!!,
        name = name!!,
        isPublic = isPublic!!
    )
}
