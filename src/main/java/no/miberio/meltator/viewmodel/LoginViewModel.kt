/*
 * Holds the login form and drives sign-in. login checks the fields, calls the repository and, on
 * success, fetches the user info into userInfoResult. loginWithCachedToken only posts the login
 * result. Both results go through Loading first. The public views are the same LiveData objects as
 * the private ones, so observers see every value written.
 */
package no.miberio.meltator.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.CheckTokenQuery
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.LoginResult
import no.miberio.meltator.networking.GraphQLResult
import app.meltator.remote.LoginRepository
import state.StateFactory

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    val username = StateFactory.create("")
    val password = StateFactory.create("")

    val usernameError = StateFactory.create("")
    val passwordError = StateFactory.create("")

    val attemptCount = MutableLiveData(0)

    private val loginResult = MutableLiveData<GraphQLResult<LoginResult?>>()
    val loginResultView: MutableLiveData<GraphQLResult<LoginResult?>> = loginResult

    private val userInfoResult = MutableLiveData<GraphQLResult<CheckTokenQuery.Self?>>()
    val userInfoView: MutableLiveData<GraphQLResult<CheckTokenQuery.Self?>> = userInfoResult

    /**
     * Username is checked before password, so with both blank only usernameError is set and no
     * request starts; neither error is cleared here.
     */
    fun login(context: Context) {
        if (username.value.isBlank()) {
            usernameError.value =
                context.getString(R.string.view_login_error_username_empty)
            return
        }

        if (password.value.isBlank()) {
            passwordError.value =
                context.getString(R.string.view_login_error_password_empty)
            return
        }

        viewModelScope.launch {
            loginResult.value = GraphQLResult.Loading
            val result = loginRepository.login(username.value, password.value, context)
            loginResult.value = result

            // Only a Success starts the user-info fetch; a failure stays in loginResult for
            // observers.
            if (loginResult.value is GraphQLResult.Success) {
                setUserInfo(context)
            }
        }
    }

    /**
     * Signs in with a refresh token kept from an earlier session; MainActivity's observer of the
     * result fetches the user info (onLoggedIn), once.
     */
    fun loginWithCachedToken(refreshToken: String, context: Context) {
        viewModelScope.launch {
            loginResult.value = GraphQLResult.Loading
            loginResult.value = loginRepository.loginWithRefreshToken(refreshToken, context)
        }
    }

    /** After a successful login: the user info follows. */
    fun onLoggedIn(context: Context) = setUserInfo(context)

    /**
     * Same as onLoggedIn: both refetch the user info.
     */
    fun checkToken(context: Context) = setUserInfo(context)

    fun setUserInfo(context: Context) {
        // Loading is published before the coroutine starts, so observers switch to loading at the
        // call itself.
        userInfoResult.value = GraphQLResult.Loading
        viewModelScope.launch {
            userInfoResult.value = loginRepository.getUserInfo(context)
        }
    }

    fun incrementAttempts() {
        // attemptCount starts at 0, so the first call gives 1; if the value were null, plus is
        // skipped and null is written back.
        attemptCount.value = attemptCount.value?.plus(1)
    }
}
