package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.GetFolderQuery.Revision as DataRecord

/**
 * Field order follows DataRecord.FIELDS; the Int at index 2 is read without !!, so a missing value
 * passes through as null.
 */
object GetFolderRevisionAdapter : (ResponseReader) -> DataRecord {
    override fun invoke(reader: ResponseReader) = DataRecord(
        reader.readString(DataRecord.fields[0])!!,
        reader.readString(DataRecord.fields[1])!!,
        reader.readInt(DataRecord.fields[2]),
        reader.readCustomType<Any>(DataRecord.fields[3] as ResponseField.CustomTypeField)!!,
        reader.readString(DataRecord.fields[4])!!
    )
}
