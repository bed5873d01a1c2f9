/*
 * Redirects every OkHttp request to the BFF URL of the currently selected environment, with that
 * environment's web URL as its Origin. It can also attach a bearer token read from the
 * "miberio-dc" shared preferences. The constructor flag decides, per instance, whether the token
 * is added.
 */
package no.miberio.meltator.networking.interceptor

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response

import app.settings.SDEnvironments

class AuthorizationInterceptor(
    private val context: Context,
    private val addAuthHeader: Boolean
) : Interceptor {

    companion object {
        private const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // Send every request to the currently selected environment
        val store = SDEnvironments
        // The !! makes a request sent before any environment data is set fail with a
        // NullPointerException.
        requestBuilder.header("Origin", store.environmentData.value!!.webUrl)
        // The whole URL is replaced, so every call reaches the same BFF endpoint whatever its
        // original path.
        requestBuilder.url(store.environmentData.value!!.bffUrl)

        // Attach the stored access token only when this interceptor is configured to
        if (addAuthHeader) {
            val prefs = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)
            requestBuilder.header("Authorization", "Bearer ${prefs.getString(ACCESS_TOKEN_KEY, "")}")
        }

        return chain.proceed(requestBuilder.build())
    }
}
