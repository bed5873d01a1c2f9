package navigation

import android.content.Context
import android.content.Intent
import app.graphql.LoginRefreshTokenMutation
import app.meltator.remote.toLoginResult
import no.miberio.meltator.model.LoginResult

object LoginNavigation {

    /**
     * Restarts the app's launch activity in a fresh task; with the session cleared it shows the login screen.
     */
    fun openLogin(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** The refreshed tokens and company as the model's LoginResult (the same mapping LoginRepositoryImpl uses). */
    fun toLoginResult(login: LoginRefreshTokenMutation.LoginRefreshToken): LoginResult = login.toLoginResult()
}
