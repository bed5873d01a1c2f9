package app.batch

/**
 * Pairs one request with the callback that receives its result.
 */
data class QueryToBatch(
    val request: n4.c_2.c_3,
    val callback: n4.c_2.a_2
)
