package ui

import androidx.fragment.app.DialogFragment
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

/** The create-document-centre dialog the confirm and store dialogs close. */
open class MeltaTorFragment2 : DialogFragment() {
    @JvmField var viewModel: MeltaTorOverviewViewModel? = null

    /** Closes this dialog (DialogFragment's dismissInternal). */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
