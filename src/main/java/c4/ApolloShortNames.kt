// Short names of Apollo 2.5.14 API members (com.apollographql.apollo.api) that some fetchers in
// no/miberio/meltator/networking/query import from package c4.
package c4

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response

typealias o<T> = Response<T>

/** Response.data */
val <T> Response<T>.b: T? get() = data

/** Response.errors */
val <T> Response<T>.c: List<Error>? get() = errors

/** An input that is sent (defined) or left out of the variables. */
fun <V> i(value: V?, defined: Boolean): Input<V> = if (defined) Input.optional(value) else Input.absent()
