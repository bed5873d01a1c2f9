/*
 * Failures of a data source. messageResource holds a string resource id for Unexpected, and a
 * GraphQL Error, possibly null, for the others.
 */
package no.miberio.meltator.networking

import com.apollographql.apollo.api.Error

sealed class DataSourceException(val messageResource: Any?) : RuntimeException() {
  class Unexpected(messageResource: Int) : DataSourceException(messageResource)
  class Server(messageResource: Error?) : DataSourceException(messageResource)
  class PermissionDenied(messageResource: Error?) : DataSourceException(messageResource)
  class WrongUsernameOrPassword(messageResource: Error?) : DataSourceException(messageResource)
}
