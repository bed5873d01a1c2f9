package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import model.UuidRecord

/**
 * Reads fields in UuidRecord.FIELDS order; the UUID cast requires FIELDS[1] to be declared as a
 * custom type field.
 */
object UuidRecordAdapter : (ResponseReader) -> UuidRecord {
    override fun invoke(reader: ResponseReader) = UuidRecord (
        reader.readString(UuidRecord.FIELDS[0])!!,
        reader.readCustomType<UUID>(UuidRecord.FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(UuidRecord.FIELDS[2])!!,
        reader.readBoolean(UuidRecord.FIELDS[3])!!
    )
}
