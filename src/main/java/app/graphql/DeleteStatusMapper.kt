package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object DeleteStatusMapper : Function1<ResponseReader, DeleteStatusQuery.DeleteStatus> {
  /**
   * All three fields are required; a null in any of them throws.
   */
  override fun invoke(reader: ResponseReader): DeleteStatusQuery.DeleteStatus {
    return DeleteStatusQuery.DeleteStatus(reader.readString(DeleteStatusQuery.DeleteStatus.FIELDS[0])!!,
        reader.readInt(DeleteStatusQuery.DeleteStatus.FIELDS[1])!!,
        reader.readBoolean(DeleteStatusQuery.DeleteStatus.FIELDS[2])!!)
  }
}
