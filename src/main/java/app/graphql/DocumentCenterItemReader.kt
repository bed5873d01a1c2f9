/*
 * Reads one element of the document-centres list by opening it as an object and passing that
 * object to DocumentCenterMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object DocumentCenterItemReader : Function1<ResponseReader.ListItemReader, GetDocumentCentersQuery.MeltaTorItem> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetDocumentCentersQuery.MeltaTorItem {
        return reader.readObject(DocumentCenterMapper)
    }
}
