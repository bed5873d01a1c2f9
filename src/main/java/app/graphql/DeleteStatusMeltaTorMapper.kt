/*
 * Reads DeleteStatusQuery's meltaTor object and hands its nested field at index 1 to
 * DeleteStatusMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object DeleteStatusMeltaTorMapper : Function1<ResponseReader, DeleteStatusQuery.MeltaTor> {
  override fun invoke(reader: ResponseReader): DeleteStatusQuery.MeltaTor {
    // Only __typename is required; the nested object may stay null.
    return DeleteStatusQuery.MeltaTor(reader.readString(DeleteStatusQuery.MeltaTor.FIELDS[0])!!,
        reader.readObject(DeleteStatusQuery.MeltaTor.FIELDS[1], DeleteStatusMapper))
  }
}
