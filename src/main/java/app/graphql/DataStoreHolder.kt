package app.graphql

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Creates one data store per process for this Context extension, with writes run in the given
 * coroutine scope.
 */
val Context.dataStore by h3.c_2(
    h3.a_2.k,
    CoroutineScope(x7.h0_2.c + q3.h0_2.a())
)
