package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.GetFolderQuery.Revision as FolderFileRevision

/**
 * Field order follows FolderFileRevision.FIELDS; the Int at index 2 is read without !!, so a missing value
 * passes through as null.
 */
object GetFolderRevisionAdapter : (ResponseReader) -> FolderFileRevision {
    override fun invoke(reader: ResponseReader) = FolderFileRevision(
        reader.readString(FolderFileRevision.fields[0])!!,
        reader.readString(FolderFileRevision.fields[1])!!,
        reader.readInt(FolderFileRevision.fields[2]),
        reader.readCustomType<Any>(FolderFileRevision.fields[3] as ResponseField.CustomTypeField)!!,
        reader.readString(FolderFileRevision.fields[4])!!
    )
}
