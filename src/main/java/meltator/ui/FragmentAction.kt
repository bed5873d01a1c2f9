package meltator.ui

import no.miberio.meltator.view.meltaTor.MeltaTorFragment

/**
 * A FragmentAction is an invokable function that can be called as an action.
 * It defers the actual execution of the action on the Fragment's view model until it is invoked.
 */
internal class FragmentAction(val fragment: MeltaTorFragment) : () -> Unit {

    /** Invoke the FragmentAction **/
    override fun invoke() {
        // Reads fragment.viewModel only when invoked, not when the action is built.
        fragment.viewModel.performAction()
    }
}
