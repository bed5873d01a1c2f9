/*
 * Reads a folder's content into GetFolderQuery.Content: three optional lists whose elements are
 * read by ObjectReader, SubfolderItemMapper and GetFolderFileItemMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object GetFolderContentMapper: Mapper<GetFolderQuery.Content> {

    override fun map(reader: ResponseReader): GetFolderQuery.Content {
        // A missing list stays null, but a null element inside a present list throws
        // NullPointerException in map.
        return GetFolderQuery.Content(
            __typename = reader.readString(GetFolderQuery.Content.fields[0])!!,
            objects = reader.readList(GetFolderQuery.Content.fields[1]) {
                ObjectReader(it)
            }?.map { it!! },
            folders = reader.readList(GetFolderQuery.Content.fields[2]) {
                SubfolderItemMapper(it)
            }?.map { it!! },
            files = reader.readList(GetFolderQuery.Content.fields[3]) {
                GetFolderFileItemMapper(it)
            }?.map { it!! }
        )

    }

}
