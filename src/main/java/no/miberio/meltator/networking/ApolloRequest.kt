/*
 * Base for one typed GraphQL request, where subclasses supply map. responseHandler turns a
 * response into Success of the mapped value. Otherwise it returns an Error holding
 * PermissionDenied or Server, with the first GraphQL error attached. Exceptions thrown by the call
 * go through commonExceptionHandler instead.
 */
package no.miberio.meltator.networking

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response

import com.apollographql.apollo.exception.ApolloException

abstract class ApolloRequest<OperationType : Operation.Data, ResultType>(private val network: Api) {
  /**
   * Built once for each request object, from the default authenticated client.
   */
  val apolloClient = network.getApolloClient()

  private fun permissionDenied(httpResponse: Response<OperationType>): Boolean {
    // True when at least one error carries the PermissionDenied extension. A null error list gives
    // false.
    return httpResponse.hasErrors() && httpResponse.errors?.any { it.permissionDenied() } == true
  }

  open fun failure(httpResponse: Response<OperationType>): GraphQLResult<ResultType> {
    return if (permissionDenied(httpResponse)) {
      GraphQLResult.Error(DataSourceException.PermissionDenied(messageResource = httpResponse.errors?.firstOrNull()))
    } else {
      GraphQLResult.Error(DataSourceException.Server(messageResource = httpResponse.errors?.firstOrNull()))
    }
  }

  open fun success(httpResponse: Response<OperationType>): GraphQLResult<ResultType> {
    return GraphQLResult.Success(map(httpResponse) as ResultType)
  }

  abstract fun map(httpResponse: Response<OperationType>): ResultType?

  fun responseHandler(response: Response<OperationType>): GraphQLResult<ResultType> {
    // Any error, even alongside data, goes to failure, so map is not called.
    return if (response.hasErrors())
      failure(response)
    else
      success(response)
  }


  fun requestExceptionHandler(error: ApolloException): GraphQLResult<ResultType> =
    error.commonExceptionHandler(network.context)
}
