/*
 * Shows the profile screen in Compose, using the activity-scoped overview and global view models.
 * Logging out ends the session through Settings and navigates to the login destination with the
 * controller saved in onViewCreated. It then resets the overview entries in the view model's
 * scope. The privacy-policy action opens a WebViewerFragment over the activity's content view,
 * using a URL built from the current environment's web address.
 */
package no.miberio.meltator.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import kotlinx.coroutines.launch
import no.miberio.meltator.R
import no.miberio.meltator.model.SDEnvironment
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.GlobalViewModel
import profile.BaseProfileFragment
import profile.ProfileContent
import app.settings.SDEnvironments
import app.settings.Settings as SessionManager
import webviewer.WebViewerFragment

class ProfileFragment : BaseProfileFragment() {

    /**
     * Set in onViewCreated, so the logout callback works only after the view has been created.
     */
    private lateinit var navController: NavController

    private val viewModelHolder: Lazy<MeltaTorOverviewViewModel> = activityViewModels()

    val viewModel: MeltaTorOverviewViewModel
        get() = viewModelHolder.value

    private val globalViewModelHolder: Lazy<GlobalViewModel> = activityViewModels()

    val globalViewModel: GlobalViewModel
        get() = globalViewModelHolder.value

    /**
     * Built once, when the fragment is constructed, as the environment's webUrl plus the
     * agreements path, or an empty string when no environment is set. A later change of
     * environment is therefore not picked up.
     */
    private val privacyPolicyUrl = (SDEnvironments.environmentData.value as SDEnvironment?)
        ?.let { it.webUrl + "/agreements/PrivacyPolicyApp.html" }
        ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(
            requireContext()
        ).apply {
            setContent {
                ProfileContent(
                    globalViewModel = globalViewModel,
                    onLogoutClick = {
                        SessionManager.logout(context)
                        navController.navigate(R.id.loginFragment, null, null)
                        viewModel.apply {
                            // The reset is launched after navigating to login, and because it runs
                            // in the view model's scope it is not cancelled when this fragment's
                            // view goes away.
                            viewModelScope.launch { resetOverviewEntries() }
                        }
                    },
                    onPrivacyPolicyClick = {
                        val webViewerFragment = WebViewerFragment()
                        webViewerFragment.arguments = Bundle().apply {
                            // Passed under the key "url"; this is the empty string when no
                            // environment was set at construction.
                            putString("url", privacyPolicyUrl)
                        }
                        requireActivity().supportFragmentManager.commit {
                            setReorderingAllowed(true)
                            add(android.R.id.content, webViewerFragment)
                            addToBackStack("WebViewerFragment")
                            // As the primary navigation fragment it takes Back from the navigation
                            // host, which would otherwise go to another tab under the page.
                            setPrimaryNavigationFragment(webViewerFragment)
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = view.findNavController()
        this.navController = navController
    }
}
