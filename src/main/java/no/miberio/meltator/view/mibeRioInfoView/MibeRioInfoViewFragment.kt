/*
 * Builds the fragment's screen as a Compose view that holds one ActionButton. Its click handler is
 * an ActionButtonOnClick bound to this fragment, and a click creates a PlayStoreDialogListener
 * from the fragment's context and calls its onClick.
 */
package no.miberio.meltator.view.mibeRioInfoView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.settings.PlayStoreDialogListener
import ui.BaseFragment

class MibeRioInfoViewFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Remembered with the fragment as key, so recomposition reuses one handler
                // instance instead of creating a new one each time.
                val actionButtonOnClick = remember(this@MibeRioInfoViewFragment) { ActionButtonOnClick(this@MibeRioInfoViewFragment) }

                ActionButton(onButtonClick = actionButtonOnClick)
            }
        }
    }
}

/** Opens the companion app's store listing, as the store dialog's button does. */
class ActionButtonOnClick(private val fragment: MibeRioInfoViewFragment) : () -> Unit {
    override fun invoke() {
        PlayStoreDialogListener(fragment.requireContext(), 0).onClick(null, 0)
    }
}
