package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.GetFolderQuery.Breadcrumb as UuidRecord

/**
 * Reads fields in UuidRecord.FIELDS order; the UUID cast requires FIELDS[1] to be declared as a
 * custom type field.
 */
object BreadcrumbAdapter : (ResponseReader) -> UuidRecord {
    override fun invoke(reader: ResponseReader) = UuidRecord (
        reader.readString(UuidRecord.fields[0])!!,
        reader.readCustomType<UUID>(UuidRecord.fields[1] as ResponseField.CustomTypeField)!!,
        reader.readString(UuidRecord.fields[2])!!,
        reader.readBoolean(UuidRecord.fields[3])!!
    )
}
