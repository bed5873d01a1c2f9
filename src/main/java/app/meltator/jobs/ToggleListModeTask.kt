/*
 * Flips the list-mode setting kept in the view model's store.
 */
package app.meltator.jobs

import no.miberio.meltator.viewmodel.MeltaTorViewModel

class ToggleListModeTask(private val viewModel: MeltaTorViewModel) {
    suspend fun run() {
        viewModel.store.toggleListMode()
    }
}
