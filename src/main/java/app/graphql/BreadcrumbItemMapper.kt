package app.graphql

import app.graphql.GetFolderQuery.Breadcrumb as UuidRecord
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts BreadcrumbAdapter for use inside list reads, one record per list element.
 */
object BreadcrumbItemMapper: ListItemMapper<UuidRecord> {

    override fun map(reader: ResponseReader.ListItemReader): UuidRecord {
        return reader.readObject<UuidRecord>() {
            BreadcrumbAdapter(it)
        }
    }

}
