package meltator.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.files.FilePreviewer

/**
 * The companion app's answer to "open this handbook": a failed open shows a snackbar
 * (FilePreviewer.onHandbookResult). index is the screen (0 folder, 1 overview, 2 search results),
 * as in ResultHandler.
 */
class HandbookResultCallback(private val fragment: Fragment, @Suppress("unused") private val index: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        FilePreviewer(fragment.requireContext()).onHandbookResult(fragment.requireActivity(), result)
    }
}
