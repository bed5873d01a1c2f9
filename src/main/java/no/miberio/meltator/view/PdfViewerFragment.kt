package no.miberio.meltator.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.FragmentManager
import app.progress.DialogState
import app.meltator.menu.HiltPdfViewerBaseFragment
import app.meltator.menu.PdfViewerFragmentHolder
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File
import no.miberio.meltator.R

class PdfViewerFragment : HiltPdfViewerBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * This stays uninitialized when there is no "filePath" argument, so every use checks
     * isInitialized first.
     */
    lateinit var file: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filePath = arguments?.getString("filePath")
        // With no path the viewer closes at once and no file is deleted.
        filePath?.let { file = File(it) } ?: deleteAndClose()
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Closing with back also deletes the file, so the viewer owns the file it is given.
            deleteAndClose()
            isEnabled = true
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Rotation is allowed while the PDF is shown. onDestroy locks the screen back to portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        return inflater.inflate(R.layout.fragment_pdf_viewer, container, false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroy() {
        super.onDestroy()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pdfView = view.requireViewById<PDFView>(R.id.pdfView)
        // Zoom limits are set before the file check, so they apply even when nothing is loaded.
        pdfView.setMidZoom(10f)
        pdfView.setMaxZoom(200f)
        // no file argument: the viewer is already being closed
        if (!::file.isInitialized) return
        // As in ImageViewerFragment: the download's spinner may still show if its first status was never seen.
        DialogState.dialog?.dismiss()
        val configurator = pdfView.fromFile(file)
        configurator.e = false
        configurator.k = false
        configurator.h = true
        configurator.j = true
        configurator.g = true
        configurator.i = FitPolicy.BOTH
        configurator.c = PdfViewerFragmentHolder(this)
        configurator.b = PdfViewerFragmentHolder(this)
        configurator.f = true
        configurator.a()
    }

    private fun deleteAndClose() {
        // The file is deleted only if one was set. The fragment is then removed by popping its
        // back-stack entry (by name: a bare popBackStack() would pop the navigation host's screen).
        if (::file.isInitialized) file.delete()
        requireActivity().supportFragmentManager.popBackStack("pdfViewFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
