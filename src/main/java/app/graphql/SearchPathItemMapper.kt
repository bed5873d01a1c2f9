package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps SearchPathMapper so a list reader can produce one Path per item.
 */
object SearchPathItemMapper: ListItemMapper<SearchMeltaTorQuery.Path> {

    /**
     * Each list element is read as an object and delegated.
     */
    override fun map(reader: ResponseReader.ListItemReader): SearchMeltaTorQuery.Path {
        return reader.readObject<SearchMeltaTorQuery.Path>() {
            SearchPathMapper.map(it)
        }
    }

}
