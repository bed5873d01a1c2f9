/*
 * Passes the view model's environments object to envRepository.loadEnvironments on run.
 */
package app.meltator.jobs

import no.miberio.meltator.viewmodel.EnvPickerViewModel

class GetEnvironmentsTask(private val viewModel: EnvPickerViewModel) {
    fun run() {
        viewModel.envRepository.loadEnvironments(viewModel.environments)
    }
}
