/*
 * Shows a web page in a WebView within a BaseFragment. The URL is read from the "url" argument in
 * onCreateView, but WebView setup and loading wait for onEnterAnimEnd, after the enter animation.
 * Links open inside the same WebView, the page title replaces the header text, and onDestroy
 * detaches and destroys the WebView before clearing the binding.
 */
package com.weltalia.library_base.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.weltalia.library_base.base.BaseFragment
import com.weltalia.library_base.databinding.WebFragmentBinding
import com.weltalia.library_base.ext.bold

class WebFragment : BaseFragment() {
    private var _binding: WebFragmentBinding? = null

    /**
     * Throws if accessed before onCreateView or after onDestroy sets _binding to null.
     */
    private val binding get() = _binding!!
    private var url=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing argument becomes an empty string, so url is never null.
        url=arguments?.getString("url")?:""
        // Inflate the layout for this fragment
        _binding = WebFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener {
            popUp()
        }
    }

    override fun onEnterAnimEnd() {
        super.onEnterAnimEnd()
        binding.tvTitle.bold()
        binding.webView.apply {
            if (this@WebFragment.url!=null){
                loadUrl(this@WebFragment.url)
            }
            settings?.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                // Every page is fetched from the network rather than the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = object : WebViewClient() {
                // Returning true cancels the default handling. The WebView loads the requested
                // URL itself instead.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.url?.let { view?.loadUrl(it.toString()) }
                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // The template turns a null title into the text "null".
                    binding.tvTitle.text = "$title"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding.webView != null) {
            binding.webView.clearHistory()
            // The WebView is removed from its parent before destroy() so the hierarchy no longer
            // holds the destroyed view.
            val parent: android.view.ViewParent = binding.webView.parent
            (parent as ViewGroup).removeView(binding.webView)
            binding.webView.destroy()
        }
        _binding = null
    }
}
