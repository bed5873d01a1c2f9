package app.files

import android.content.Context
import okhttp3.OkHttpClient as v_2

class ClientHolder(
    context: Context,
) {
    var context: Context = context
    /**
     * One client is created per holder and reused for every request made through it.
     */
    private val httpClient: v_2 = v_2()

    fun getHttpClient(): v_2 {
        return httpClient
    }
}
