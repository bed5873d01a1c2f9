/*
 * Builds the profile tab in Jetpack Compose. ProfileContent places a scrollable gray column inside
 * showHeaderBody and reads viewModel.user on each composition. When a user is present, it shows a
 * white card with the avatar and three labeled fields, followed by the privacy-policy and logout
 * buttons. The three field composables share profileTextColors so they look alike, and the two
 * click handlers are only forwarded to the buttons.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ActionButton
import app.ui.showHeaderBody
import app.ui.showLabeledField
import no.miberio.meltator.R
import no.miberio.meltator.model.MibeRioRole
import no.miberio.meltator.model.toStringResourceId
import no.miberio.meltator.viewmodel.GlobalViewModel

@Composable
fun ProfileAvatar() {
    // The size is set before the padding, so the 10dp vertical padding falls inside the 75dp
    // square, leaving 75 by 55dp for the drawing.
    Icon(
        modifier = Modifier.width(75.dp).height(75.dp).padding(vertical = 10.dp),
        painter = painterResource(id = R.drawable.ic_user),
        contentDescription = null,
        tint = colorResource(id = R.color.almostblack)
    )
}

@Composable
fun ProfileContent(viewModel: GlobalViewModel, logout: () -> Unit, privacyPolicyClick: () -> Unit) {
    // In the modifier chain below, background comes before padding so the gray also fills the
    // margins, and verticalScroll comes last so the 20dp top and 24dp side insets stay fixed while
    // the content scrolls.
    showHeaderBody(title = stringResource(id = R.string.navigation_bottom_tabs_profile), content = {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.almostgray), RectangleShape)
                .fillMaxSize()
                .padding(top = 20.dp)
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState())
        ) {
            val user = viewModel.user
            // When user is null the column stays empty, showing no card and no buttons, so logout
            // cannot be reached from this screen.
            if (user != null) {
                // The shadow and the background use the same 12dp rounded shape, so the shadow
                // follows the card's corners, and the padding after them insets the content 20dp
                // inside the white area.
                Column(
                    modifier = Modifier
                        .shadow(10.dp, RoundedCornerShape(12.dp))
                        .background(colorResource(id = R.color.white), RoundedCornerShape(12.dp))
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ProfileAvatar()
                    FullNameText(user.name)
                    UsernameText(user.username)
                    RoleText(user.role)
                }
                // spacedBy puts 20dp only between the two buttons, while the 44dp top padding
                // separates them from the card.
                Column(
                    modifier = Modifier.padding(top = 44.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    PrivacyPolicyButton(privacyPolicyClick)
                    LogoutButton(logout)
                }
            }
        }
    })
}

@Composable
fun LogoutButton(logout: () -> Unit) {
    // This button passes ProfileSingletons.logoutIcon into the icon slot, whereas
    // PrivacyPolicyButton passes no icon.
    ActionButton(
        text = stringResource(R.string.view_profile_logout),
        modifier = Modifier.height(50.dp).shadow(10.dp, RoundedCornerShape(12.dp)),
        icon = ProfileSingletons.logoutIcon,
        shape = RoundedCornerShape(12.dp),
        onClick = { logout() }
    )
}

@Composable
fun FullNameText(text: String) {
    // RoundedCornerShape(0) means a zero percent corner size, so the field has square corners.
    showLabeledField(text, stringResource(R.string.view_profile_full_name), Modifier.fillMaxWidth(), RoundedCornerShape(0), profileTextColors())
}

@Composable
fun PrivacyPolicyButton(onClick: () -> Unit) {
    ActionButton(
        text = stringResource(R.string.view_profile_privacy_policy),
        modifier = Modifier.height(50.dp).shadow(10.dp, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(12.dp),
        onClick = { onClick() }
    )
}

@Composable
fun RoleText(role: MibeRioRole) {
    // The role is first mapped to a string resource id, so the displayed text comes from the app's
    // localized resources.
    showLabeledField(
        stringResource(role.toStringResourceId()),
        stringResource(R.string.common_role),
        Modifier.fillMaxWidth(),
        RoundedCornerShape(0),
        profileTextColors()
    )
}

@Composable
fun UsernameText(text: String) {
    showLabeledField(text, stringResource(R.string.view_user_label_username), Modifier.fillMaxWidth(), RoundedCornerShape(0), profileTextColors())
}

@Composable
fun profileTextColors(): TextFieldColors {
    // Only these four colors are overridden; every other state, such as focused border or
    // disabled, keeps the outlinedTextFieldColors default.
    return TextFieldDefaults.outlinedTextFieldColors(
        backgroundColor = colorResource(id = R.color.white),
        textColor = colorResource(id = R.color.almostblack),
        unfocusedBorderColor = colorResource(id = R.color.grayest),
        unfocusedLabelColor = colorResource(id = R.color.gray)
    )
}
