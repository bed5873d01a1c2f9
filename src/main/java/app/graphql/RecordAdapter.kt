package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import model.DataRecord

/**
 * Field order follows DataRecord.FIELDS; the Int at index 2 is read without !!, so a missing value
 * passes through as null.
 */
object RecordAdapter : (ResponseReader) -> DataRecord {
    override fun invoke(reader: ResponseReader) = DataRecord(
        reader.readString(DataRecord.FIELDS[0])!!,
        reader.readString(DataRecord.FIELDS[1])!!,
        reader.readInt(DataRecord.FIELDS[2]),
        reader.readCustomType<Any>(DataRecord.FIELDS[3] as ResponseField.CustomTypeField)!!,
        reader.readString(DataRecord.FIELDS[4])!!
    )
}
