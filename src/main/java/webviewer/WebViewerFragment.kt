/*
 * Hosts a WebView built in code as the fragment's whole view and loads the page named by the "url"
 * argument.
 */
package webviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** Shows the page at the "url" argument in a WebView. */
class WebViewerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.setBackgroundColor(android.graphics.Color.WHITE)
        webView.loadUrl(requireArguments().getString("url") ?: "")
        return webView
    }
}
