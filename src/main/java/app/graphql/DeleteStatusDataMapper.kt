package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DeleteStatusDataMapper : ResponseFieldMapper<DeleteStatusQuery.Data> {
  /**
   * A null meltaTor in the response yields Data with a null meltaTor rather than
   * failing.
   */
  override fun map(responseReader: ResponseReader): DeleteStatusQuery.Data =
      DeleteStatusQuery.Data(responseReader.readObject(
      DeleteStatusQuery.Data.FIELDS[0], DeleteStatusMeltaTorMapper))
}
