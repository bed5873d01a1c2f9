package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.SearchMeltaTorQuery.Node as DocumentFragment

object SearchNodeItemAdapter : (ResponseReader.ListItemReader) -> DocumentFragment {
    /**
     * Lets a list of fragments reuse SearchNodeAdapter for each element by reading every list item
     * as an object.
     */
    override fun invoke(reader: ResponseReader.ListItemReader) =
        reader.readObject(SearchNodeAdapter)
}
