package app.graphql

import e4.k_2
import e4.m_2

class CheckTokenResponseFetcher : k_2<CheckTokenQuery.Data> {
  /**
   * Missing self leaves Data.self null instead of throwing.
   */
  override fun a(responseReader: m_2): CheckTokenQuery.Data =
      CheckTokenQuery.Data(responseReader.d(CheckTokenQuery.Data.FIELDS[0], SelfMapper))
}
