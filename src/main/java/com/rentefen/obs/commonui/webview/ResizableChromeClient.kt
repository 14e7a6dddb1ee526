/*
 * Keeps WebView console messages out of the log unless the owning view's allowConsoleMessagesInLog
 * is set.
 */
package com.rentefen.obs.commonui.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ResizableChromeClient(private val webView: ResizableWebView): WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return if (webView.allowConsoleMessagesInLog) {
            super.onConsoleMessage(consoleMessage)
        } else {
            // Returning true marks the message as handled, so it is not logged.
            true
        }
    }
}
