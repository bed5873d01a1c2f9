/*
 * Stamps every outgoing OkHttp request with fixed app name and version headers plus the device's
 * Android API level and model, then sends the rebuilt request on down the chain.
 */
package no.miberio.meltator.networking.interceptor

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

class AdditionalHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any existing value of the same name rather than adding a second one.
        val requestBuilder = request.newBuilder()
            .header("X-AppName", "dc-mobile")
            .header("X-AppVersion", "1.4.40")
            .header("X-DeviceOS", Build.VERSION.SDK_INT.toString())
            .header("X-DeviceName", Build.MODEL)
        return chain.proceed(requestBuilder.build())
    }
}
