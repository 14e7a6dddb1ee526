/*
 * When a page finishes loading, requests a height measurement and then notifies the listener,
 * which runs before the posted height change is applied.
 */
package com.rentefen.obs.commonui.webview

import android.webkit.WebView
import android.webkit.WebViewClient

class ResizableWebViewClient(private val webView: ResizableWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        webView.requestResize()
        webView.resizeListener?.onResized()
    }
}
