package app.graphql

import app.graphql.GetFolderQuery.Breadcrumb as FolderBreadcrumb
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts BreadcrumbAdapter for use inside list reads, one record per list element.
 */
object BreadcrumbItemMapper: ListItemMapper<FolderBreadcrumb> {

    override fun map(reader: ResponseReader.ListItemReader): FolderBreadcrumb {
        return reader.readObject<FolderBreadcrumb>() {
            BreadcrumbAdapter(it)
        }
    }

}
