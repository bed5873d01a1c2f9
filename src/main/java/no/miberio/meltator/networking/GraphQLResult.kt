/*
 * State of a request: Success with data, Error with a DataSourceException, or Loading.
 */
package no.miberio.meltator.networking

sealed class GraphQLResult<out T> {
  data class Success<out T>(val data: T) : GraphQLResult<T>()
  data class Error(val exception: DataSourceException) : GraphQLResult<Nothing>()
  object Loading : GraphQLResult<Nothing>()
}
