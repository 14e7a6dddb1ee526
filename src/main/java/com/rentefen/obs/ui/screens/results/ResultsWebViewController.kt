/*
 * Drives a WebView that shows the results page and links it to the app's video player. loadResults
 * sets up the WebView: JavaScript, DOM storage, a JS interface named OVPMobile, and page and
 * console clients. It then loads a URL built from the filters and the API credentials. After each
 * page load, the page client pushes the favourite countries and sports into the page and installs
 * a beforeNavigate hook that calls back into OVPMobile. routeNavigation then decides, by
 * navigation name, whether the app's player handles the navigation or the WebView does. The
 * listener field is read at each callback, so it only has to be set before the page navigates.
 */
package com.rentefen.obs.ui.screens.results

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.webview.callJs
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.data.info.InfoRegistry
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class ResultsWebViewController(
    private val webView: WebView,
    private val resultsBaseUrl: String,
    private val favoriteSportIds: List<SportId>,
    private val favoriteCountryIds: List<CountryId>
) : KoinComponent {

    private val infoRepository: InfoRegistry by inject()
    /**
     * Injected under the config key; when false, the chrome client below swallows the page's
     * console messages.
     */
    private val consoleLoggingEnabled: Boolean by inject(named(Config.ENABLE_WEBVIEW_CONSOLE_LOGGING.value))

    private var listener: VideoPlayerListener? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun loadResults(
        sportCodes: List<String>,
        eventCode: String?,
        videoSessionId: String?,
        eventUnitId: String?,
        phaseId: String?,
        lang: String?,
        apiKey: String,
        apiSecret: String
    ) {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // consume long clicks
            setOnLongClickListener { true }
            // The name OVPMobile must match the one used in the script that registerNavigationHook
            // installs, because that script is how the page reaches handleNavigation.
            addJavascriptInterface(
                object {
                    /**
                     * Called by the page's beforeNavigate hook (see registerNavigationHook).
                     *
                     * For live, fer and highlight videos it opens the app's own player and returns false,
                     * so the WebView does not navigate; for any other name it returns true and the
                     * WebView handles the navigation itself.
                     */
                    @JavascriptInterface
                    fun handleNavigation(name: String, link: String, params: String): Boolean {
                        return routeNavigation(name, params, listener)
                    }
                },
                "OVPMobile"
            )

            webViewClient =
                object : WebViewClient() {
                    // Runs on every finished load, including navigations the WebView handles
                    // itself, so the favourites and the hook are pushed again for each new page.
                    override fun onPageFinished(view: WebView, url: String) {
                        addFavourites(favoriteCountryIds, favoriteSportIds)
                        registerNavigationHook()
                    }

                }

            webChromeClient =
                object : WebChromeClient() {
                    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                        // Returning true marks the message as handled, which stops the WebView's
                        // default console logging; calling super keeps the default behaviour.
                        return if (consoleLoggingEnabled)
                            super.onConsoleMessage(message)
                        else
                            true
                    }
                }
        }

        loadResultsPage(
            sportCodes,
            eventCode,
            videoSessionId,
            eventUnitId,
            phaseId,
            lang,
            apiKey,
            apiSecret
        )
    }

    private fun loadResultsPage(
        sportCodes: List<String>,
        eventCode: String?,
        videoSessionId: String?,
        eventUnitId: String?,
        phaseId: String?,
        lang: String?,
        apiKey: String,
        apiSecret: String
    ) {
        // The file name is appended to resultsBaseUrl as is, so the base must end with a path
        // separator; each optional filter becomes a query parameter only when it is present.
        val url = Uri.Builder().encodedPath(resultsBaseUrl + "webview-results.html")
            .apply {
                // Several codes are joined into one parameter: codes X and Y give
                // disciplineCodes=X,Y before encoding. An empty list adds no parameter.
                if (sportCodes.isNotEmpty()) {
                    appendQueryParameter(
                        "disciplineCodes", sportCodes.joinToString(",")
                    )
                }
                eventCode?.let { appendQueryParameter("eventCode", it) }
                lang?.let { appendQueryParameter("lang", it) }
                videoSessionId?.let { appendQueryParameter("scheduleSessionId", it) }
                eventUnitId?.let { appendQueryParameter("eventUnitId", it) }
                phaseId?.let { appendQueryParameter("phaseId", it) }
                appendQueryParameter("apiKey", apiKey)
                appendQueryParameter("apiSecret", apiSecret)
            }
            .build()
            .toString()

        webView.loadUrl(url)
        // Registers the URL just built with the info registry under this label.
        infoRepository.register("Results webview") { url }
    }

    /**
     * Adds the favourite countries and sports to the page's favourite managers.
     */
    private fun addFavourites(countries: List<CountryId>, sports: List<SportId>) {

        // Makes one JavaScript call per id, passing the id's raw value.
        countries.forEach { value ->
            webView.callJs("OVP.user.favouriteOrganisationManager.addFavourite", value.value)
        }

        sports.forEach { value ->
            webView.callJs("OVP.user.favouriteDisciplineManager.addFavourite", value.value)
        }
    }

    fun setVideoPlayerListener(listener: VideoPlayerListener) {
        this.listener = listener
    }

    /**
     * The page's calls arrive on a WebView thread and the listener navigates, so it runs on the
     * main thread: at once when already there, otherwise posted to the WebView.
     */
    private fun onMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else webView.post { action() }
    }

    private fun routeNavigation(
        name: String,
        params: String,
        listener: VideoPlayerListener?
    ): Boolean {

        // params is the JSON text that JSON.stringify produces in the hook script. Each id is read
        // on its own, so a missing key gives null instead of stopping the routing.
        JSONObject(params).apply {
            val sessionId = getStringOrNull("scheduleSessionId")
            val eventUnitId = getStringOrNull("eventUnitId")
            val vodId = getStringOrNull("vodId")

            when (name) {
                "video-live",
                "video-fer" -> {
                    onMainThread {
                        // The listener may be null here; the method still returns false, so the
                        // WebView does not navigate and the tap has no visible effect.
                        listener?.onVideoPlayerRequested(
                            VideoPlayerArgs(
                                videoSessionId = sessionId?.let { VideoSessionId(it) },
                                eventUnitId = eventUnitId?.let { EventUnitId(it) }
                            ))
                    }
                    return false
                }
                "video-highlight" -> {
                    onMainThread {
                        listener?.onVideoPlayerRequested(
                            VideoPlayerArgs(
                                vodId = vodId?.let { VodId(it) }
                            ))
                    }
                    return false
                }
                else -> {
                    // The check skips building the interpolated message when no Timber tree is
                    // planted.
                    if (Timber.treeCount() > 0) {
                        Timber.d(null as Throwable?, "WebView will handle navigation for name: $name")
                    }
                    return true
                }
            }
        }
    }

    init {
        // disables remote inspection of the WebView contents
        WebView.setWebContentsDebuggingEnabled(false)
    }

    private fun registerNavigationHook() {
        // The script wraps the page's navigation callback. The page passes params as an object, so
        // the script stringifies it and the JS interface receives a String.
        webView.callJs(
            "OVP.navigation.beforeNavigate",
            "(name, link, params) => { return OVPMobile.handleNavigation(name,link,JSON.stringify(params)); }",
            true
        )
    }

    /**
     * A missing key makes getString throw; the error is logged and turned into null, so the
     * optional ids stay optional.
     */
    private fun JSONObject.getStringOrNull(key: String): String? {
        return try {
            getString(key)
        } catch (t: Throwable) {
            Timber.e(t)
            null
        }
    }
}
