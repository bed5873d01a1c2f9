/*
 * When invoked, opens CreateMeltaTorFragment for machines over the activity's content view. The
 * fragment is built from the owning MachineOverviewFragment's view-model items and its localized
 * no-match and search-hint strings.
 */
package no.miberio.meltator.view.overview

import androidx.fragment.app.commit
import meltator.CreateMeltaTorFragment
import no.miberio.meltator.R

class MachineCreateMeltaTorAction(
    private val receiver: MachineOverviewFragment
) : () -> Unit {
    override fun invoke() {
        receiver.viewModel.getMachineItems().isEmpty()
        val meltaTorFragment = CreateMeltaTorFragment(
            items = receiver.viewModel.getMachineItems(),
            receiver.viewModel,
            noMatchText = receiver.getString(R.string.view_create_document_center_search_machine_no_match),
            searchHint = receiver.getString(R.string.view_machines_search_for_machine)
        )
        // The fragment is added outside the navigation graph, and the "createRootMachine"
        // back-stack entry lets Back remove it.
        receiver.requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(android.R.id.content, meltaTorFragment)
            addToBackStack("createRootMachine")
        }
    }
}
