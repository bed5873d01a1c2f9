/*
 * Starts a file download from the bottom sheet menu, using the file's revision link and its name.
 * The work runs in a coroutine tied to the menu's view model.
 */
package app.meltator.menu

import androidx.lifecycle.viewModelScope
import app.meltator.jobs.DownloadFileTask
import kotlinx.coroutines.launch
import no.miberio.meltator.model.File

class DownloadFileAction(private val file: File, private val menu: BottomSheetMenuFragment) {
    operator fun invoke() {
        val revision = file.revision
        // Files without a revision have no link, so nothing happens.
        if(revision != null) {
            val viewModel = menu.meltaTorViewModel
            val link = revision.link
            val name = file.name
            // Read before launching, because requireContext throws once the fragment is detached.
            val context = menu.requireContext()
            viewModel.viewModelScope.launch {
                DownloadFileTask(viewModel, link, name, context).run()
            }
        }
    }
}
