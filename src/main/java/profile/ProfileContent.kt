package profile

import androidx.compose.runtime.Composable
import no.miberio.meltator.viewmodel.GlobalViewModel

/** The profile screen under the parameter names ProfileFragment passes. */
@Composable
fun ProfileContent(globalViewModel: GlobalViewModel, onLogoutClick: () -> Unit, onPrivacyPolicyClick: () -> Unit) =
    app.profile.ProfileContent(globalViewModel, onLogoutClick, onPrivacyPolicyClick)
