/*
 * Checks the results web view two ways. First inside ResultsWebViewFragment, hosted by ScreenHost
 * with a ResultsViewModel built from answering fakes. Then through ResultsWebViewController on a
 * bare WebView attached to an activity. Both paths are checked against the URL the WebView was
 * last asked to load. The second test also calls the page's JavaScript interface by reflection to
 * see which links reach the player listener, and on which thread.
 */
package com.rentefen.obs.ui

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.LocaleRule
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.core.model.settings.AppSettingsLocale
import com.rentefen.obs.core.repository.FavoriteRepository
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountryIds
import com.rentefen.obs.core.usecase.user.favorites.sports.GetFavoriteSportIds
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.di.modules.DataSection
import com.rentefen.obs.ui.screens.results.ResultsViewModel
import com.rentefen.obs.ui.screens.results.ResultsWebViewFragment
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.info.NoOpInfoRegistry
import com.rentefen.obs.ui.screens.results.ResultsWebViewController
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Results (job 24): the results page the web view loads for an event, and the page's hook that
 * opens the app's player for live sessions, replays and highlights.
 */
@RunWith(RobolectricTestRunner::class)
class ResultsTest {

    @get:Rule
    val locale = LocaleRule()

    /**
     * Registered before each test so that Koin can resolve the info registry and the
     * console-logging flag; the flag is off.
     */
    @Before
    fun start() {
        loadKoinModules(module {
            single<InfoRegistry> { NoOpInfoRegistry() }
            single(named(Config.ENABLE_WEBVIEW_CONSOLE_LOGGING.value)) { false }
        })
    }

    @Test
    fun theResultsScreenOpensOnTheEventsResultsUnderItsTitle() {
        // getSportIds gives the swimming id, and every other call gives the Netherlands id.
        val favourites = fake<FavoriteRepository> { name, _ ->
            if (name == "getSportIds") listOf(SportId("d-swm")) else listOf(CountryId("o-ned"))
        }
        // Every call answers en-GB, which becomes the lang parameter of the URL.
        val locale = fake<PreloadLocaleStore> { _, _ -> AppSettingsLocale("en-GB", "English") }
        val screens = ScreenHost(module {
            // Base address of the results page, looked up under the RESULTS section's name.
            single(named(DataSection.RESULTS.name)) { "https://results.example/" }
            viewModel {
                ResultsViewModel(GetFavoriteCountryIds(favourites.instance), GetFavoriteSportIds(favourites.instance),
                    AppAuthenticationParams("key", "secret"), locale.instance)
            }
        })

        // Only an event unit id is passed, so the URL carries eventUnitId and no
        // scheduleSessionId.
        val results = screens.open<ResultsWebViewFragment>(
            NavGraphDirections.actionWebviewResults("navigation/results", "SWM", "SWM-100", eventUnitId = EventUnitId("u-1"))
        )

        // Discipline codes, event code and language come first, then eventUnitId, then the key and
        // secret from AppAuthenticationParams.
        assertEquals(
            "https://results.example/webview-results.html?disciplineCodes=SWM&eventCode=SWM-100&lang=en-GB" +
                "&eventUnitId=u-1&apiKey=key&apiSecret=secret",
            shadowOf(results.binding.webview).lastLoadedUrl
        )
    }

    @Test
    fun theResultsPageIsAskedForTheEventAndItsVideoLinksOpenThePlayer() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        // The WebView is given to a set-up activity as its content view, so it is attached to a
        // window before loading.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(webView)
        val requested = mutableListOf<VideoPlayerArgs>()
        // One entry per listener call: true when that call ran on the main looper.
        val threads = mutableListOf<Boolean>()
        ResultsWebViewController(webView, "https://results.example/", listOf(SportId("d-swm")), listOf(CountryId("o-ned"))).run {
            setVideoPlayerListener(VideoPlayerListener { requested += it; threads += Looper.myLooper() == Looper.getMainLooper() })
            // The session id s-1 becomes scheduleSessionId, and the two null arguments add nothing
            // to the URL.
            loadResults(listOf("SWM"), "SWM-100", "s-1", null, null, "en-GB", "key", "secret")
        }

        assertEquals(
            "https://results.example/webview-results.html?disciplineCodes=SWM&eventCode=SWM-100&lang=en-GB" +
                "&scheduleSessionId=s-1&apiKey=key&apiSecret=secret",
            shadowOf(webView).lastLoadedUrl
        )

        // The object the controller registered under the name OVPMobile; handleNavigation is found
        // by its three String parameters and made accessible before it is invoked.
        val hook = shadowOf(webView).getJavascriptInterface("OVPMobile")
        val navigate = hook.javaClass.getMethod("handleNavigation", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
        // Passes an empty second argument and returns the method's Boolean answer.
        fun page(name: String, params: String) = navigate.invoke(hook, name, "", params) as Boolean

        // Videos open in the app; any other link stays with the page
        assertEquals(false, page("video-live", """{"scheduleSessionId":"s-1","eventUnitId":"u-1"}"""))
        assertEquals(false, page("video-highlight", """{"vodId":"v-9"}"""))
        assertEquals(true, page("athlete", """{"id":"a-1"}"""))
        assertEquals(
            listOf(
                VideoPlayerArgs(videoSessionId = VideoSessionId("s-1"), eventUnitId = EventUnitId("u-1")),
                VideoPlayerArgs(vodId = VodId("v-9"))
            ),
            requested
        )

        // The page calls from its own thread; the player still opens on the main thread
        thread { page("video-highlight", """{"vodId":"v-7"}""") }.join()
        // The call from the other thread reaches the listener only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VideoPlayerArgs(vodId = VodId("v-7")), requested.last())
        // All three listener calls ran on the main thread, including the one started from the
        // other thread.
        assertEquals(listOf(true, true, true), threads)
    }
}
