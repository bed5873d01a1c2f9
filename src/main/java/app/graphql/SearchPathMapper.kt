/*
 * Reads one path entry of a search result (typename, id, name and a boolean), all required;
 * SearchPathItemMapper calls map for each list element.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseReader

import java.util.UUID

object SearchPathMapper: Mapper<SearchMeltaTorQuery.Path> {

    /**
     * A null in any of the four fields throws, which fails the whole path list that SearchParser
     * reads.
     */
    override fun map(reader: ResponseReader): SearchMeltaTorQuery.Path {
        return SearchMeltaTorQuery.Path(
            __typename = reader.readString(SearchMeltaTorQuery.Path.FIELDS[0])!!,
            id = reader.readCustomType<UUID>(SearchMeltaTorQuery.Path.FIELDS[1] as CustomTypeField)!!,
            name = reader.readString(SearchMeltaTorQuery.Path.FIELDS[2])!!,
            isPublic = reader.readBoolean(SearchMeltaTorQuery.Path.FIELDS[3])!!
        )
    }

}
