/*
 * Drives a resizable web view that shows a sport data page for a video session. onStateChanged
 * builds the page URL from the session data, loads it and registers it in the info registry. Each
 * resize callback runs onPageLoaded, which starts one repeating resize job and hooks the page's
 * event unit callback to the JavaScript bridge. The bridge forwards each id to the listener set
 * through onEvent. seekTo sends the player time and the sync flag into the page.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.rentefen.obs.commoncode.util.JobUtil
import com.rentefen.obs.commonui.webview.ResizableWebView
import com.rentefen.obs.commonui.webview.callJs
import com.rentefen.obs.commonui.webview.callJsWithList
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.data.info.InfoRegistry
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class SportDataControllerImpl(
    private val webView: ResizableWebView,
    private val scope: CoroutineScope,
) : PlayerCallback, KoinComponent {
    /**
     * Holds the last value passed to setMuted. onStateChanged passes data.isLive, and seekTo sends
     * this value to the page.
     */
    private var syncEnabled = false
    /**
     * onPageLoaded runs on every resize, so this flag keeps the repeating job to a single start
     * per controller.
     */
    private var resizeJobStarted = false
    private var listener: EventUnitListener? = null
    private val audioInfo: InfoRegistry by inject()
    private val forceLatest: Boolean by inject(named(Config.SPORTDATA_FORCE_LATEST.value))
    private val consoleLogging: Boolean by inject(named(Config.ENABLE_WEBVIEW_CONSOLE_LOGGING.value))

    init {
        WebView.setWebContentsDebuggingEnabled(false)
        webView.allowConsoleMessagesInLog = isConsoleLoggingEnabled

        // Bridge the sport data page calls when the current event unit changes
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun handleEventUnitUpdate(eventUnitId: String) {
                // Page calls arrive on a thread owned by the web view. Updates sent before onEvent
                // sets a listener are dropped.
                listener?.onEventUnitChanged(eventUnitId)
            }
        }, "OVPMobile")

        webView.setResizeListener(object : ResizableWebView.OnResizeListener {
            override fun onResized() = onPageLoaded()
        })
    }

    private fun onPageLoaded() {
        if (!resizeJobStarted) {
            resizeJobStarted = true
            // Repeats with 5000 as the interval inside scope, asking the web view to resize itself
            // again.
            JobUtil.runRepeat(scope, 5000) {
                webView.requestResize()
            }
        }
        // Sent on every resize. The arrow function is passed as a literal, so the page calls the
        // OVPMobile bridge with each new event unit id.
        webView.callJs(
            "OVP.sportsData.state.onCurrentEventUnitIdChange",
            "(eventUnitId) => { OVPMobile.handleEventUnitUpdate(eventUnitId); }",
            isLiteralParam = true
        )
    }

    override fun setMuted(muted: Boolean) {
        syncEnabled = muted
    }

    override fun seekTo(time: Long) {
        // The time is placed inside JavaScript's Date constructor, so a value of 90000 becomes new
        // Date(90000).
        webView.callJsWithList(
            name = "OVP.sportsData.updateVideoStatus",
            params = listOf(
                "new Date(${time})",
                isSyncEnabled.toString(),
            )
        )
    }

    override fun onEvent(eventCallback: EventUnitListener) {
        listener = eventCallback
    }

    override fun onStateChanged(data: SportDataSessionViewData) {
        // The page starts loading before the sync flag is updated from isLive.
        loadSessionPage(data)
        setMuted(data.isLive)
    }

    private val isConsoleLoggingEnabled: Boolean
        get() = consoleLogging

    private val isForceLatest: Boolean
        get() = forceLatest

    private val isSyncEnabled: Boolean
        get() = syncEnabled

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadSessionPage(data: SportDataSessionViewData) {
        val uriBuilder = Uri.Builder()
            .encodedPath("${data.baseUrl}webview-sportsdata.html")
            .appendQueryParameter("scheduleSessionId", data.sessionId.value)
            .also {
                data.language?.let { lang -> it.appendQueryParameter("lang", lang) }
            }
            .appendQueryParameter(
                "videoPlayerSyncingEnabled",
                (!isForceLatest && data.syncPlayer).toString()
            )
            .appendQueryParameter("apiKey", data.apiKey)
            .appendQueryParameter("apiSecret", data.apiSecret)

        val url = uriBuilder.build().toString()
        webView.loadUrl(url)
        // The API credentials are the last query parameters and are kept out of the log
        if (Timber.treeCount() > 0) Timber.d("Loading URL: ${url.substringBefore("&apiKey=")}")

        // The lambda returns the URL that was just loaded, under this label.
        audioInfo.register("Player webview url") {
            url
        }
    }

    interface EventUnitListener {
        fun onEventUnitChanged(eventUnitId: String)
    }
}
