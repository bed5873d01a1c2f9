/*
 * Turns the completeUpload payload of CompleteUploadMutation into its CompleteUpload record,
 * reading FIELDS by index; because it is a Mapper, it can also be handed straight to readObject as
 * a reading function.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField.CustomTypeField

import java.util.UUID

object CompleteUploadResultMapper: Mapper<CompleteUploadMutation.CompleteUpload> {

    override fun map(reader: ResponseReader): CompleteUploadMutation.CompleteUpload {
        // All four reads are !!-checked, so a null __typename, id, name or isPublic throws
        // NullPointerException.
        return CompleteUploadMutation.CompleteUpload(
            __typename = reader.readString(CompleteUploadMutation.CompleteUpload.FIELDS[0])!!,
            id = reader.readCustomType<UUID>(CompleteUploadMutation.CompleteUpload.FIELDS[1] as CustomTypeField)!!,
            name = reader.readString(CompleteUploadMutation.CompleteUpload.FIELDS[2])!!,
            isPublic = reader.readBoolean(CompleteUploadMutation.CompleteUpload.FIELDS[3])!!
        )
    }

}
