/*
 * Composables that render a file's detail rows. showFileDetails draws the shared node fields
 * first, then a size row when the revision has a length, then a created-date row when a revision
 * exists. The size is formatted by Android's Formatter for the given context. The date is shown in
 * the default locale's date style.
 */
package app.meltator.ui

import android.content.Context
import android.text.format.Formatter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.TitleText
import java.text.DateFormat
import java.text.SimpleDateFormat
import no.miberio.meltator.R
import no.miberio.meltator.model.File
import no.miberio.meltator.model.FileRevision

@Composable
fun showCreatedDate(selected: File, modifier: Modifier) {
    val revision: FileRevision? = selected.revision
    if(revision !=null) {
        // Parse the ISO timestamp and show it in the device's date format
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        TitleText(stringResource(R.string.view_node_details_created),
            DateFormat.getDateInstance().format(format.parse(revision.created)).toString(), modifier)
    }
}

@Composable
fun showFileSize(size: String, modifier: Modifier) {
    TitleText(stringResource(R.string.view_node_details_size), size, modifier)
}

@Composable
fun showFileDetails(selected: File, name: String?, context: Context, modifier: Modifier) {
    NodeDetailFields(selected, name, modifier)
    // This is null when there is no revision or no length, and then the size row is left out.
    val size: Int? = selected.revision?.length
    if (size != null) {
        showFileSize(Formatter.formatFileSize(context, size.toLong()), modifier)
    }
    showCreatedDate(selected, modifier)
}
