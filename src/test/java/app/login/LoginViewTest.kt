/*
 * Renders LoginView under Robolectric with a repository that records each sign-in and never
 * answers. It checks that blank fields show their own error without calling the repository, that a
 * filled form passes its two values through, and that attemptCount grows on every press. The rule
 * chain registers ComponentActivity before the compose rule needs it.
 */
package app.login

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.graphql.CheckTokenQuery
import app.meltator.remote.LoginRepository
import app.ui.withComponentActivity
import no.miberio.meltator.R
import no.miberio.meltator.model.LoginResult
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.GlobalViewModel
import no.miberio.meltator.viewmodel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login screen's own part of issue 8: the blank-field errors, and each press counting an attempt. */
@RunWith(RobolectricTestRunner::class)
class LoginViewTest {
    val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withComponentActivity(rule)

    /** Records the sign-ins the screen asks for. */
    private class Repository : LoginRepository {
        val logins = mutableListOf<Pair<String, String>>()
        override suspend fun login(username: String, password: String, context: Context): GraphQLResult<LoginResult?> {
            logins += username to password
            // Loading is returned, so no success or error result follows a sign-in.
            return GraphQLResult.Loading
        }
        override suspend fun loginWithRefreshToken(refreshToken: String, context: Context): GraphQLResult<LoginResult?> = GraphQLResult.Loading
        override suspend fun getUserInfo(context: Context): GraphQLResult<CheckTokenQuery.Self?> = GraphQLResult.Loading
    }

    @Test
    fun blankFieldsShowTheirErrorsAndEachPressCountsAnAttempt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = Repository()
        val viewModel = LoginViewModel(repository)
        rule.setContent { LoginView(context, viewModel, GlobalViewModel(), NavController(context)) }
        val button = rule.onNodeWithText(context.getString(R.string.view_login_button))

        // Both fields are still blank, so the username error comes first.
        button.performClick()
        rule.onNodeWithText(context.getString(R.string.view_login_error_username_empty)).assertExists()

        // Text fields are found by their set-text action. In composition order, index 0 is the
        // username and index 1 is the password.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("ola@fjordbygg.no")
        button.performClick()
        rule.onNodeWithText(context.getString(R.string.view_login_error_password_empty)).assertExists()
        // Two presses have been made so far, and neither reached the repository.
        assertEquals(0, repository.logins.size)

        rule.onAllNodes(hasSetTextAction())[1].performTextInput("ola-secret")
        button.performClick()
        // Lets the work started by the press finish before logins is read.
        rule.waitForIdle()
        assertEquals(listOf("ola@fjordbygg.no" to "ola-secret"), repository.logins)

        button.performClick()
        button.performClick()
        // There were five presses in all: two rejected, one filled and two more. The count
        // includes the rejected presses.
        assertEquals(5, viewModel.attemptCount.value)
    }
}
