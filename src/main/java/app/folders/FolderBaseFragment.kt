package app.folders

import no.miberio.meltator.view.meltaTor.MeltaTorFragment
import ui.BaseFragment

/** Hilt-style base for MeltaTorFragment: its services come through FolderInjector. */
abstract class FolderBaseFragment : BaseFragment() {
    override fun inject(component: Any) =
        (component as FolderInjector).injectMeltaTorFragment(this as MeltaTorFragment)
}
