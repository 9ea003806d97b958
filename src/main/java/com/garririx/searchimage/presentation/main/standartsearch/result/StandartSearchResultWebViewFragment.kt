/*
 * Hosts one WebView, built in code rather than inflated, and loads into it the address that
 * newInstance stored in the fragment arguments.
 */
package com.garririx.searchimage.presentation.main.standartsearch.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class StandartSearchResultWebViewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return WebView(requireContext()).apply {
            // JavaScript is enabled for every page loaded here.
            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning false lets this WebView itself load each link the page navigates
                    // to, so browsing stays inside the fragment instead of going to another app.
                    return false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An absent argument yields an empty string, which is passed to loadUrl unchanged.
        val url = requireArguments().getString(URL).orEmpty()

        (view as WebView).apply {
            loadUrl(url)
        }
    }

    companion object {
        private const val URL = "url"

        fun newInstance(url: String) = StandartSearchResultWebViewFragment().apply {
            arguments = bundleOf(
                URL to url
            )
        }
    }
}
