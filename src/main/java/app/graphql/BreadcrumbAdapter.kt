package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.GetFolderQuery.Breadcrumb as FolderBreadcrumb

/**
 * Reads fields in FolderBreadcrumb.FIELDS order; the UUID cast requires FIELDS[1] to be declared as a
 * custom type field.
 */
object BreadcrumbAdapter : (ResponseReader) -> FolderBreadcrumb {
    override fun invoke(reader: ResponseReader) = FolderBreadcrumb (
        reader.readString(FolderBreadcrumb.fields[0])!!,
        reader.readCustomType<UUID>(FolderBreadcrumb.fields[1] as ResponseField.CustomTypeField)!!,
        reader.readString(FolderBreadcrumb.fields[2])!!,
        reader.readBoolean(FolderBreadcrumb.fields[3])!!
    )
}
