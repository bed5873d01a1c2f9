package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps RootFolderMapper so a list reader can produce one Path per item.
 */
object RootFolderFragmentMapper: ListItemMapper<SearchMeltaTorQuery.Path> {

    /**
     * Each list element is read as an object and delegated.
     */
    override fun map(reader: ResponseReader.ListItemReader): SearchMeltaTorQuery.Path {
        return reader.readObject<SearchMeltaTorQuery.Path>() {
            RootFolderMapper.map(it)
        }
    }

}
