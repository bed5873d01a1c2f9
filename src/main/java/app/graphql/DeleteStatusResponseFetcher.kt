package app.graphql

import e4.k_2
import e4.m_2

class DeleteStatusResponseFetcher : k_2<DeleteStatusQuery.Data> {
  /**
   * A null meltaTor in the response yields Data with a null meltaTor rather than
   * failing.
   */
  override fun a(responseReader: m_2): DeleteStatusQuery.Data =
      DeleteStatusQuery.Data(responseReader.d(
      DeleteStatusQuery.Data.FIELDS[0], MeltaTorMapper))
}
