/*
 * Lays out the login screen as one centred column bound to LoginViewModel. The fields take their
 * values and error states from the view model. Both the keyboard's Done action and the button
 * start a login with the given context, but only the button counts an attempt.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui.passwordField
import app.ui.textField
import no.miberio.meltator.R
import no.miberio.meltator.viewmodel.GlobalViewModel
import no.miberio.meltator.viewmodel.LoginViewModel

/**
 * The login screen: the logo, the username and password fields with their error texts, and the
 * log-in button. Each press of the button counts an attempt; the fifth opens the environment picker.
 */
@Composable
fun LoginView(context: Context, loginViewModel: LoginViewModel, globalViewModel: GlobalViewModel, navController: NavController) {
    // spacedBy with CenterVertically keeps 16 dp between children and centres the whole group
    // vertically inside the 24 dp padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_sd_logo_icon_yellow),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        // ImeAction.Next with an empty KeyboardActions leaves the Next key to its default
        // handling, which moves focus on to the password field.
        textField(
            loginViewModel.username,
            loginViewModel.usernameError,
            stringResource(R.string.view_user_label_username),
            KeyboardOptions(imeAction = ImeAction.Next),
            KeyboardActions()
        )
        // Done on the password keyboard calls login directly, without incrementing attempts.
        passwordField(
            loginViewModel.password,
            loginViewModel.passwordError,
            Modifier,
            KeyboardActions(onDone = { loginViewModel.login(context) })
        )
        TextButton(stringResource(R.string.view_login_button), ButtonStyle.Submit, Modifier.fillMaxWidth()) {
            // The attempt is counted before login is called, and only button presses are counted.
            loginViewModel.incrementAttempts()
            loginViewModel.login(context)
        }
    }
}
