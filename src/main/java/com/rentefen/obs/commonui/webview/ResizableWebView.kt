/*
 * A WebView that sets its own height to fit its page content. After each page load,
 * ResizableWebViewClient calls requestResize. That runs script which passes
 * document.body.scrollHeight to the object registered as "Resizer". The bridge then calls
 * resizeToHeight, which posts applyHeight to the view's thread.
 */
package com.rentefen.obs.commonui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class ResizableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    var allowConsoleMessagesInLog = false

    internal var resizeListener: OnResizeListener? = null
    private fun applyHeight(height: Int) {
        val lp = layoutParams
        // Scales the page height by the display density, so 500 at density 2.0 becomes 1000
        // pixels. This needs the view to already have layout params.
        lp.height = (height * resources.displayMetrics.density).toInt()
        layoutParams = lp
    }

    fun setResizeListener(listener: OnResizeListener) {
        resizeListener = listener
    }

    fun requestResize() {
        this.loadUrl("javascript:Resizer.resize(document.body.scrollHeight)")
    }

    interface OnResizeListener {
        /**
         * Called when a page has finished loading.
         */
        fun onResized()
    }

    private class ResizerBridge (private val webView: WebView) {
        @JavascriptInterface
        fun resize(height: Int) {
            (webView as? ResizableWebView)?.resizeToHeight(height)
        }
    }

    fun resizeToHeight(height: Int) {
        // JavascriptInterface methods are called off the UI thread, so the layout change is posted
        // to the view.
        post { applyHeight(height) }
    }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setOnLongClickListener { true } // Disable long press popup

        // The name "Resizer" must match the object the script in requestResize calls.
        addJavascriptInterface(ResizerBridge(this), "Resizer")

        webViewClient = ResizableWebViewClient(this)
        webChromeClient = ResizableChromeClient(this)
    }
}
