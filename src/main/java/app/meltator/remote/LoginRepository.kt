/*
 * Contract for password login, refresh-token login and fetching the current user. Each call
 * suspends and reports success or a typed error through GraphQLResult.
 */
package app.meltator.remote

import android.content.Context
import app.graphql.CheckTokenQuery
import no.miberio.meltator.model.LoginResult
import no.miberio.meltator.networking.GraphQLResult

interface LoginRepository {
    suspend fun login(username: String, password: String, context: Context): GraphQLResult<LoginResult?>
    suspend fun loginWithRefreshToken(refreshToken: String, context: Context): GraphQLResult<LoginResult?>
    suspend fun getUserInfo(context: Context): GraphQLResult<CheckTokenQuery.Self?>
}
