/*
 * Keeps the logout icon as one composable lambda held by an object, so LogoutButton can hand the
 * same 20dp tinted icon to ActionButton's icon slot.
 */
package app.profile

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.miberio.meltator.R

object ProfileSingletons {
    /**
     * The painter and tint are resolved only when the lambda runs during composition, not when the
     * object is created.
     */
    val logoutIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.width(20.dp).height(20.dp),
            painter = painterResource(id = R.drawable.ic_logout),
            contentDescription = null,
            tint = colorResource(id = R.color.almostblack)
        )
    }
}
