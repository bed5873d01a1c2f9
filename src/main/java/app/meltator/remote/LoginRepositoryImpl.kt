/*
 * Runs the login and user GraphQL calls through Api's Apollo client and turns each outcome into a
 * GraphQLResult. A successful call also stores side effects: both login paths save the LoginResult
 * through Settings, and getUserInfo writes USER_ID and ROLE to preferences. Response errors become
 * DataSourceException values, and ApolloException is passed to commonExceptionHandler.
 */
package app.meltator.remote

import android.content.Context
import app.graphql.CheckTokenQuery
import app.graphql.LoginRefreshTokenMutation
import app.graphql.LoginMiberioUserMutation
import app.settings.Settings as SessionManager
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import io.sentry.Sentry
import io.sentry.protocol.User
import no.miberio.meltator.model.LoginResult
import no.miberio.meltator.networking.Api
import no.miberio.meltator.networking.DataSourceException
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.networking.commonExceptionHandler
import no.miberio.meltator.networking.wrongUsernameOrPassword

class LoginRepositoryImpl(val network: Api) : LoginRepository {
    /**
     * On success, stores the user id and role in the "miberio-dc" preferences and tags Sentry
     * with the id.
     */
    override suspend fun getUserInfo(context: Context): GraphQLResult<CheckTokenQuery.Self?> {
        try {
            // Unlike the two login calls, this uses the no-argument getApolloClient.
            val result = network.getApolloClient().query(CheckTokenQuery()).await()
            return if (result.hasErrors()) {
                GraphQLResult.Error(DataSourceException.Server(result.errors?.first()))
            } else {
                val self = result.data?.self
                self?.let {
                    val userId = it.id
                    // A user without an id leaves USER_ID and the Sentry user unchanged, but ROLE
                    // is still written below.
                    if (userId != null) {
                        context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE).edit()
                            .putString("USER_ID", userId)
                            .apply()

                        Sentry.setUser(User().apply {
                            username = userId
                        })

                    }
                }

                // This runs even when self is null, so whatever transformRole returns for a null
                // role overwrites the stored ROLE.
                val roleStr = self?.role.transformRole()

                context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE).edit()
                    .putString("ROLE", roleStr)
                    .apply()

                // Success may carry null when the response has no self.
                GraphQLResult.Success(result.data?.self)
            }
        } catch (e: ApolloException) {
            // Only ApolloException is handled here; anything else thrown by the client propagates
            // out of this suspend call.
            return commonExceptionHandler(e, context)
        }
    }

    override suspend fun login(
        username: String,
        password: String,
        context: Context
    ): GraphQLResult<LoginResult?> {
        try {
            val result = network.getApolloClient(false).mutate(
                LoginMiberioUserMutation(
                    username = username,
                    password = password
                )
            ).await()

            return if (result.hasErrors()) {
                // Any matching error selects the credentials case, and the first matching one
                // becomes the cause. With errors [server, credentials], the second is reported and
                // the first is dropped.
                if (result.errors?.any { it.wrongUsernameOrPassword() } == true) {
                    GraphQLResult.Error(DataSourceException.WrongUsernameOrPassword(result.errors?.firstOrNull {
                        it.wrongUsernameOrPassword()
                    }))
                } else {
                    GraphQLResult.Error(DataSourceException.Server(result.errors?.first()))
                }
            } else {
                // Missing login data gives Success(null) and nothing is saved.
                val loginResult = result.data?.login?.toLoginResult()
                if (loginResult != null) {
                    SessionManager.save(context, loginResult)
                }
                GraphQLResult.Success(loginResult)
            }
        } catch (e: ApolloException) {
            return commonExceptionHandler(e, context)
        }
    }

    override suspend fun loginWithRefreshToken(
        refreshToken: String,
        context: Context
    ): GraphQLResult<LoginResult?> {
        try {
            val result = network.getApolloClient(false).mutate(
                LoginRefreshTokenMutation(
                    refreshToken = refreshToken
                )
            ).await()
            // Unlike login, errors here are never classified as wrong credentials; the first error
            // is wrapped as Server.
            return if (result.hasErrors()) {
                GraphQLResult.Error(DataSourceException.Server(result.errors?.first()))
            } else {
                val loginResult = result.data?.loginRefreshToken?.toLoginResult()
                if (loginResult != null) {
                    SessionManager.save(context, loginResult)
                }
                GraphQLResult.Success(loginResult)
            }
        } catch (e: ApolloException) {
            return commonExceptionHandler(e, context)
        }
    }
}
