/*
 * Shows the "url" argument in a WebView and removes itself if that argument is missing or back is
 * pressed. While the view exists the screen may rotate; onDestroy locks it back to portrait. Every
 * exit goes through closeViewer, which pops the back-stack entry named "imageViewerFragment"
 * inclusively from the activity's fragment manager. Any dialog held in DialogState is dismissed
 * before loading.
 */
package no.miberio.meltator.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.fragment.app.FragmentManager
import app.progress.DialogState
import app.meltator.menu.HiltImageViewerBaseFragment
import no.miberio.meltator.R

class ImageViewerFragment : HiltImageViewerBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
        // A missing url pops the fragment at once, but onCreate still runs on; onViewCreated
        // checks url again.
        url ?: closeViewer()
        // Back removes this fragment by popping its entry off the activity's back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            closeViewer()
            isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unspecified lets the image viewer rotate with the device.
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        return inflater.inflate(R.layout.fragment_image_viewer, container, false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroy() {
        super.onDestroy()
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val filePreview = view.requireViewById<WebView>(R.id.filePreview)
        url?.let {
            // A pending dialog from DialogState is closed only when there is a url to show.
            DialogState.dialog?.dismiss()
            filePreview.loadUrl(it)
            // Overview mode with a wide viewport fits the page to the screen width; pinch zoom
            // stays on while the on-screen zoom buttons are hidden.
            filePreview.settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                allowFileAccess = true
            }
        } ?: closeViewer()

    }

    /**
     * Called for a missing url in onCreate and onViewCreated and on back.
     */
    private fun closeViewer() {
        // By name: a bare popBackStack() would pop the navigation host's screen first.
        requireActivity().supportFragmentManager.popBackStack("imageViewerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
