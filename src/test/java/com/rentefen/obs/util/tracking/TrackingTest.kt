package com.rentefen.obs.util.tracking

import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.rentefen.androidtweaks.TweakStore
import com.rentefen.obs.InstalledApp
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.commoncode.util.tracking.ScreenTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import tv.obs.ovp.bei.R

/**
 * Tracking (job 34) as the app's graph joins it: the lifecycle plugin sees the app start, a
 * screen reaches both the Firebase and the Youbora tracker, and the tracking toasts tweak shows
 * what they track.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = InstalledApp::class)
class TrackingTest {

    @get:Rule
    val running = RunningApp()

    @After
    fun stop() {
        Timber.uprootAll()
    }

    @Test
    fun theStartIsRecordedAndAScreenReachesEveryTracker() {
        val app = RuntimeEnvironment.getApplication()
        // A device starts the manifest's providers (Firebase's, and androidx.startup's, which starts
        // the process lifecycle); Robolectric leaves them to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The plugin compared this version with the last one recorded (none: an install) and recorded it
        val recorded = app.getSharedPreferences("app_lifecycle", Context.MODE_PRIVATE).getLong("versionNumber", -1)
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode, recorded)

        val lines = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { lines += message }
        })
        GlobalContext.get().get<TrackingListener>().trackScreen(ScreenTrackingEvent(ScreenNames.home))
        assertEquals(
            listOf("AnalyticsTracker", "YouboraTracker"),
            lines.filter { it.startsWith("screen event") && "screen_home" in it }
                .map { if ("YouboraTracker" in it) "YouboraTracker" else "AnalyticsTracker" }
        )
    }

    /** The app as a user starts it after switching the tracking toasts on among the tweaks. */
    class TrackingToastsApp : OVPApplication() {
        override fun onPreCreate() = TweakStore(this, emptyList()).put(Config.ENABLE_TRACKING_TOASTS.value, true)
    }

    /** Behind the version check, opens the sports tab's screen. */
    private fun openSportsTab() {
        running.startServer()
        preloadAfterVersionCheck()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.sports
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @RobolectricConfig(application = TrackingToastsApp::class)
    fun withTheToastsTweakOnAScreenOpenedFromItsTabShowsItsTrackingString() {
        openSportsTab()
        assertTrue(ShadowToast.showedToast("screen event: ${ScreenNames.sportList}"))
        // The tab's own selection is tracked too
        assertTrue(ShadowToast.showedToast("widget event: {event=select}"))
    }

    @Test
    fun withTheToastsTweakOffNoneShows() {
        openSportsTab()
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
