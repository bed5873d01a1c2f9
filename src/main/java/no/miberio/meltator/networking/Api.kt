/*
 * Builds a new Apollo GraphQL client on every call, with nothing cached. An OkHttp layer adds
 * authorization and extra headers and limits each whole call to 30 seconds. Apollo then maps the
 * UUID and hash ID scalars and adds application interceptors for token errors, the Sweden login
 * and the minimum version. The server is the current environment's bffUrl.
 */
package no.miberio.meltator.networking

import android.content.Context

import com.apollographql.apollo.ApolloClient

import okhttp3.OkHttpClient

import app.graphql.type.CustomType

import no.miberio.meltator.networking.adapter.genericStringCustomTypeAdapter
import no.miberio.meltator.networking.adapter.uuidCustomTypeAdapter as UUIDCustomTypeAdapter
import no.miberio.meltator.networking.interceptor.AdditionalHeadersInterceptor
import no.miberio.meltator.networking.interceptor.AuthorizationInterceptor
import no.miberio.meltator.networking.interceptor.MinimumVersionInterceptor
import no.miberio.meltator.networking.interceptor.SwedenLoginInterceptor
import no.miberio.meltator.networking.interceptor.TokenErrorInterceptor

import app.settings.SDEnvironments

import java.util.concurrent.TimeUnit

class Api(val context: Context) {
  fun getApolloClient(isAuthenticateRequest: Boolean = true): ApolloClient {

    val httpClient = OkHttpClient.Builder()
    // isAuthenticateRequest defaults to true, and ApolloRequest always uses that default.
    httpClient.addInterceptor(AuthorizationInterceptor(context, isAuthenticateRequest))
    httpClient.addInterceptor(AdditionalHeadersInterceptor())
    httpClient.callTimeout(30, TimeUnit.SECONDS)

    val primaryBuilder = ApolloClient.builder()
      .okHttpClient(httpClient.build())
      .addCustomTypeAdapter(CustomType.UUID, UUIDCustomTypeAdapter)
      .addCustomTypeAdapter(CustomType.PROJECTHASHID, genericStringCustomTypeAdapter)
      .addCustomTypeAdapter(CustomType.HASHID, genericStringCustomTypeAdapter)
      .addApplicationInterceptor(TokenErrorInterceptor(context, this@Api))
      .addApplicationInterceptor(SwedenLoginInterceptor(context))
      .addApplicationInterceptor(MinimumVersionInterceptor())


    // The !! throws NullPointerException if the environment data has not been set, so it must be
    // loaded before any client is built.
    SDEnvironments.environmentData.value!!.bffUrl.run {
      primaryBuilder.serverUrl(this)
    }

    return primaryBuilder.build()
  }
}
