/*
 * Reads a MeltaTor payload: first its typename, then the nested completeUpload object, which is
 * parsed inline in FIELDS order with every field required.
 */
package app.graphql

import app.graphql.CompleteUploadMutation.CompleteUpload
import app.graphql.CompleteUploadMutation.MeltaTor
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * completeUpload is non-null; a missing object throws from the trailing !! even though the
 * enclosing meltaTor may be null.
 */
object CompleteUploadMeltaTorAdapter : (ResponseReader) -> MeltaTor {
    /**
     * The lambda's reader2 reads only the nested object. Its id goes through the custom-type cast
     * at index 1, so a FIELDS entry of another kind throws ClassCastException.
     */
    override fun invoke(reader: ResponseReader) = MeltaTor(
        __typename = reader.readString(MeltaTor.FIELDS[0])!!,
        completeUpload = reader.readObject(MeltaTor.FIELDS[1]) { reader2 ->
            CompleteUpload(
                __typename = reader2.readString(CompleteUpload.FIELDS[0])!!,
                id = reader2.readCustomType<UUID>(CompleteUpload.FIELDS[1] as ResponseField.CustomTypeField)!!,
                name = reader2.readString(CompleteUpload.FIELDS[2])!!,
                isPublic = reader2.readBoolean(CompleteUpload.FIELDS[3])!!
            )
        }!!
    )
}
