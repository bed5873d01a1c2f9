/*
 * Shows the login screen as Compose content and connects it to a login view model scoped to this
 * fragment and a global view model shared across the activity. The screen receives both models and
 * the navigation controller, which is assigned in onViewCreated. Three login LiveData streams feed
 * LoginObserver instances that differ only by index. Back closes the whole activity.
 */
package no.miberio.meltator.view.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.login.GeneratedLoginFragment
import app.login.LoginObserver
import app.login.LoginView
import no.miberio.meltator.viewmodel.GlobalViewModel
import no.miberio.meltator.viewmodel.LoginViewModel

class LoginFragment : GeneratedLoginFragment() {
    companion object {
        /** Read by LoginObserver; carries nothing. */
        const val stable = 0
    }

    lateinit var navController: NavController
    val loginViewModel: LoginViewModel by viewModels()
    val globalViewModel: GlobalViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so it intercepts Back only while the fragment is
        // started and is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
            isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(
            requireContext(), null, 0
        )

        // The lambda reads navController only when it composes, which has to come after
        // onViewCreated; reading the lateinit field earlier throws.
        composeView.setContent {
            LoginView(
                composeView.context,
                loginViewModel = loginViewModel,
                globalViewModel = globalViewModel,
                navController = navController
            )
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view doesn't add duplicates.
        loginViewModel.loginResultView.observe(viewLifecycleOwner, LoginObserver(this, 0))
        loginViewModel.userInfoView.observe(viewLifecycleOwner, LoginObserver(this, 1))
        loginViewModel.attemptCount.observe(viewLifecycleOwner, LoginObserver(this, 2))
    }
}
