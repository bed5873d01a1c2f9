/*
 * Shows a full-screen Compose list of the given items, narrowed by the search text. When the user
 * confirms a pick, it asks the view model to create a document centre for that item and then pops
 * its own back-stack entry. The items, view model and texts come in through the constructor and
 * stay fixed for the fragment's life.
 */
package meltator

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.showSearchBar
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

/**
 * Picker of the projects or machines that have no document centre yet: the list narrows as the
 * user types, and a pick asks for confirmation, creates the centre and closes the picker (the
 * overview screens' root-result observers open the new centre).
 */
class CreateMeltaTorFragment(
    private val items: List<MeltaTorOverviewItem>,
    private val viewModel: MeltaTorOverviewViewModel,
    private val noMatchText: String,
    private val searchHint: String,
) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Making the view clickable means it consumes touches on its blank parts, so they do
            // not fall through to views behind it.
            isClickable = true
            setContent {
                // remember keeps the typed text across recompositions. The text starts empty, so
                // every item is shown at first.
                val input = remember { mutableStateOf("") }
                // Uses a case-insensitive substring match on the trimmed input. For example, input
                // " Pro " becomes "pro", which matches an item named "Project A" through "project
                // a". A blank input matches every item.
                val shown = items.filter { it.name.lowercase().contains(input.value.trim().lowercase()) }
                Column(Modifier.fillMaxSize().background(colorResource(R.color.white))) {
                    showSearchBar(input, searchHint, Modifier.fillMaxWidth().padding(12.dp), { input.value = "" }, {}, true)
                    // The no-match text appears above an empty list, and it also appears when
                    // items itself is empty.
                    if (shown.isEmpty()) {
                        Text(noMatchText, Modifier.padding(24.dp))
                    }
                    LazyColumn {
                        // Each row opens the confirmation for its item. Because clickable comes
                        // before padding, taps on the padded area also count.
                        items(shown) { item ->
                            Text(item.name, Modifier.fillMaxWidth().clickable { confirm(item) }.padding(24.dp, 16.dp))
                            Divider()
                        }
                    }
                }
            }
        }

    /**
     * The dialog is titled with the item's name. Nothing is created unless the positive button is
     * pressed; cancel only closes the dialog.
     */
    private fun confirm(item: MeltaTorOverviewItem) {
        AlertDialog.Builder(requireContext())
            .setTitle(item.name)
            .setMessage(R.string.view_create_document_center_button)
            .setPositiveButton(R.string.view_create_document_center_button) { dialog, _ ->
                viewModel.createMeltaTor(item)
                dialog.dismiss()
                // By the entry's name: a bare popBackStack() would pop the navigation host's screen first.
                with(parentFragmentManager) { popBackStack(getBackStackEntryAt(backStackEntryCount - 1).name, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
