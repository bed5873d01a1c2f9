/*
 * Downloads a file revision for preview through the view model and, once the file arrives, shows
 * it in a PdfViewerFragment over the activity's content view. The fragment gets the local file's
 * path from its filePath argument.
 */
package app.files

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import java.io.File
import no.miberio.meltator.model.FileRevision
import no.miberio.meltator.view.PdfViewerFragment
import no.miberio.meltator.viewmodel.FilePreviewViewModel

internal fun openPdf(
    viewModel: FilePreviewViewModel,
    revision: FileRevision,
    service: FilePreviewer,
    activity: FragmentActivity,
) {
    viewModel.downloadFileForPreview(revision.link,
        object : (File, FragmentActivity) -> Unit {
            // This activity parameter shadows the outer one, so the fragment goes into whichever
            // activity the download callback supplies.
            override fun invoke(file: File, activity: FragmentActivity) {
                val fragment: Fragment = PdfViewerFragment()
                val args = Bundle()
                args.putString("filePath", file.path)
                fragment.arguments = args
                activity.supportFragmentManager
                    .commit {
                        setReorderingAllowed(true)
                        add(
                            /* containerViewId = */ android.R.id.content,
                            /* fragment = */ fragment,
                            /* tag = */ null
                        )
                        // The viewer is added over the content rather than replacing it, and the
                        // back-stack entry lets Back remove it again.
                        addToBackStack(
                            "pdfViewFragment"
                        )
                    }
            }

        },
        activity,
    )
}
