package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the meltaTor object of an updateFileName response.
internal object UpdateFileNameMeltaTorMapper : (ResponseReader) -> UpdateFileNameMutation.MeltaTor {
    /**
     * Field order must match MeltaTor.FIELDS: 0 is __typename, 1 is updateFileName.
     */
    override fun invoke(reader: ResponseReader): UpdateFileNameMutation.MeltaTor {
        val field = UpdateFileNameMutation.MeltaTor.FIELDS[0]
        val field1 = UpdateFileNameMutation.MeltaTor.FIELDS[1]
        // Both fields are non-null in the schema, so a null from the reader throws instead of
        // building a partial object.
        return UpdateFileNameMutation.MeltaTor(
            __typename = reader.readString(field)!!,
            updateFileName = reader.readObject(field1, UpdateFileNameResultMapper)!!
        )
    }
}
