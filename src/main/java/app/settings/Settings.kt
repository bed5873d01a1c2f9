/*
 * Stores login state and tokens in the miberio-dc preferences and keeps the Sentry user in step.
 * saveLogin marks the user logged in and saves both tokens. logout blanks the tokens, clears the
 * followed and visited store lists, and drops the Sentry user. The session object and the save and
 * getPreferences aliases only forward to these functions.
 */
package app.settings

import android.content.Context

import androidx.core.content.edit

import app.belrolin.BelroLinStores

import io.sentry.Sentry
import io.sentry.protocol.User

import no.miberio.meltator.model.LoginResult

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class Settings {

    /**
     * The session calls of the token refresh: clear is logout, save is saveLogin.
     */
    object session {
        fun clear(context: Context) = Settings.logout(context)

        fun save(context: Context, result: LoginResult) = Settings.saveLogin(context, result)
    }

    companion object {

        fun preferences(context: Context) = context.getSharedPreferences("miberio-dc", Context.MODE_PRIVATE)

        /**
         * Each edit block applies its change asynchronously on its own: the login flag is written
         * first, then the access token, then the refresh token.
         */
        fun saveLogin(context: Context, result: LoginResult) {
            preferences(context).edit {
                putBoolean("IS_LOGGED_IN", true)
            }

            val accessToken = result.accessToken
            preferences(context).edit {
                putString("ACCESS_TOKEN", accessToken)
            }

            saveRefreshToken(context, result.refreshToken)

            // Set scope for sentry with user info
            Sentry.configureScope(LoginResultScopeCallback(result))
        }

        /**
         * Tokens are overwritten with empty strings rather than removed, so getRefreshToken
         * returns an empty string after logout, just as it does before any login.
         */
        fun logout(context: Context) {
            preferences(context).edit {
                putString("ACCESS_TOKEN", "")
            }

            saveRefreshToken(context, "")

            preferences(context).edit {
                putBoolean("IS_LOGGED_IN", false)
            }

            // Clear the recently visited stores on logout
            runBlocking(EmptyCoroutineContext) {
                BelroLinStores.followedStore(context).updateData { state ->
                    state.toBuilder().apply {
                        clearDocumentCenters()
                    }.build()
                }

                BelroLinStores.visitedStore(context).updateData { state ->
                    state.toBuilder().apply {
                        clearDocumentCenters()
                    }.build()
                }
            }

            // Remove the user from the sentry scope
            Sentry.configureScope { scope -> scope.user = null }
        }

        /**
         * saveLogin and preferences under the names LoginRepositoryImpl and MainActivity use.
         */
        fun save(context: Context, result: LoginResult) = saveLogin(context, result)

        fun getPreferences(context: Context) = preferences(context)

        fun saveRefreshToken(context: Context, refreshToken: String) {
            preferences(context).edit {
                putString("REFRESH_TOKEN", refreshToken)
            }
        }

        fun getRefreshToken(context: Context): String {
            // The template turns the nullable getString result into a non-null String, and a
            // missing key yields the empty default.
            return "${preferences(context).getString("REFRESH_TOKEN", "")}"
        }

        fun saveUserId(context: Context, userId: String) {
            preferences(context).edit {
                putString("USER_ID", userId)
            }

            // Sentry reports the user ID as the username of later events.
            val user = User()
            user.setUsername(userId)
            Sentry.setUser(user)
        }
    }

}

