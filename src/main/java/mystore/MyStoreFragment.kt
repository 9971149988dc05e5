/*
 * Shows a web page in a WebView built in code: newInstance stores the url in the arguments, and
 * onCreateView reads it back and loads it.
 */
package mystore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseFragment
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination

/** The business user's store page (their My Store web page), the first tab in business mode. */
class MyStoreFragment : BaseFragment() {
    override val tab: Destination
        get() = Destination.MY_STORE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // With a WebViewClient set, links the page follows load inside this view instead of being
        // handed to another app.
        webView.webViewClient = WebViewClient()
        @Suppress("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        // A null url loads nothing and leaves the view blank.
        requireArguments().getString(ARG_URL)?.let { webView.loadUrl(it) }
        return webView
    }

    companion object {
        const val ARG_URL = "URL"

        @JvmStatic
        fun newInstance(url: String?): MyStoreFragment =
            MyStoreFragment().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }
}
