/*
 * Builds CheckTokenQuery.Data by reading its first field as an object through SelfMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * It holds no state, so one instance can map any number of responses.
 */
class CheckTokenDataMapper : ResponseFieldMapper<CheckTokenQuery.Data> {
  /**
   * Missing self leaves Data.self null instead of throwing.
   */
  override fun map(responseReader: ResponseReader): CheckTokenQuery.Data =
      CheckTokenQuery.Data(responseReader.readObject(CheckTokenQuery.Data.FIELDS[0], SelfMapper))
}
