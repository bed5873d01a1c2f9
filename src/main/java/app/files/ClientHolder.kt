/*
 * Holds a context and one OkHttpClient, created with the holder and returned by every call.
 */
package app.files

import android.content.Context
import okhttp3.OkHttpClient

class ClientHolder(
    context: Context,
) {
    var context: Context = context
    private val httpClient: OkHttpClient = OkHttpClient()

    fun getHttpClient(): OkHttpClient {
        return httpClient
    }
}
