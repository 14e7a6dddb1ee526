/*
 * Exercises the sharing service and the deep-link handler taken from Koin. A share goes to a
 * chooser whose inner text ends in a link, which becomes a browsable VIEW intent. The manifest
 * must route that intent to SplashActivity, and the handler must turn it back into the shared
 * item's destination. One test opens an athlete profile against the server, binds its details row
 * and taps its share control. Another checks which query parameter each link path prefers.
 */
package com.rentefen.obs.util.sharing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoListViewData
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.ui.main.MainActivity
import com.rentefen.obs.ui.screens.athletedetails.AthleteDetailsAdapter
import com.rentefen.obs.ui.screens.athletedetails.AthleteDetailsFragment
import com.rentefen.obs.ui.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import tv.obs.ovp.bei.R

/**
 * Share and deep links (jobs 33, 32) as the app's graph joins them: what the app shares is a link
 * that the manifest sends back to the app, whose deep-link handler reads the same item from it; an
 * athlete is shared from their profile (job 19).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OVPApplication::class)
class ShareAndDeeplinksTest {

    /**
     * Starts without the server; only the athlete test starts it, itself.
     */
    @get:Rule
    val running = RunningApp()

    /**
     * Used to resolve links through the package manager and, in the athlete test, to read the
     * activity started from the application context.
     */
    private val app = RuntimeEnvironment.getApplication()
    // The screen that shares (the app's callers pass their activity)
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The link in the text that the share sheet is given. */
    private fun shared(share: (SharingService) -> Unit): Intent {
        // The SharingService type is inferred from the lambda's parameter.
        share(GlobalContext.get().get())
        // The chooser is recorded on the activity passed to the service, so callers must pass
        // screen.
        val sheet = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        @Suppress("DEPRECATION")
        val text = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        return Intent(Intent.ACTION_VIEW, Uri.parse(text.substringAfterLast(' '))).addCategory(Intent.CATEGORY_BROWSABLE)
    }

    private fun opened(link: Intent): DeeplinkDestination? {
        var destination: DeeplinkDestination? = null
        // Relies on the handler calling back before returning; if it never calls back, null means
        // the app opens nothing for that link.
        GlobalContext.get().get<DeeplinkHandler>().handleIntent(link) { destination = it }
        return destination
    }

    @Test
    fun aSharedVideoOpensFromItsLink() {
        val vod = shared { it.shareVod(screen, "vod-1") }
        // The manifest sends the link to the app's splash, which hands it on to the main screen
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(vod, 0)?.activityInfo?.name)
        assertEquals(DeeplinkDestination.VodDeeplink(VodId("vod-1")), opened(vod))
        // A video session link round-trips the same way as a VOD link.
        assertEquals(DeeplinkDestination.VideoSessionDeeplink(VideoSessionId("s-1")), opened(shared { it.shareVideoSession(screen, "s-1") }))
    }

    @Test
    fun anAthleteIsSharedFromTheShareControlOfTheirProfile() {
        // The profile loads from the server, and the preload must come before MainActivity is
        // built.
        running.startServer()
        preloadAfterVersionCheck()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        host.navController.navigate(NavGraphDirections.actionAthleteDetail(IndividualId("i-1"), "Femke van Dam"))
        shadowOf(Looper.getMainLooper()).idle()
        // The profile's details list, once loaded, with its share control
        val list = (host.childFragmentManager.fragments.last() as AthleteDetailsFragment).binding.athleteDetailList
        val adapter = list.adapter!! as AthleteDetailsAdapter
        // Polls for up to 300 turns, each advancing the looper 50 ms and sleeping 10 ms, and stops
        // acting once the details item is present.
        repeat(300) { if (adapter.items.none { it is DetailInfoListViewData }) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) } }
        val details = adapter.items.indexOfFirst { it is DetailInfoListViewData }
        // Creates and binds a holder for that position directly, so the test needn't lay out or
        // scroll the list to reach the row.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(details)).also { adapter.bindViewHolder(it, details) }
        row.itemView.findViewById<View>(R.id.shareAthleteButton).performClick()

        // Here the chooser is recorded on the application's shadow rather than screen's.
        val sheet = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        @Suppress("DEPRECATION")
        val send = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Femke van Dam", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text is the subject, a space, then the link, which is the shape shared() splits on.
        assertEquals("Femke van Dam https://localhost/athletes/athlete/i-1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aLinkOpensItsAthleteFirstThenSessionThenVideoAndNothingElse() {
        // No BROWSABLE category is needed because these intents go straight to the handler, not
        // through resolution.
        fun link(path: String, query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost$path?$query"))
        // individualId wins over both sessionId and vodId.
        assertEquals(DeeplinkDestination.AthleteDeeplink(IndividualId("a-1")), opened(link("/share", "vodId=v&sessionId=s&individualId=a-1")))
        // sessionId wins over vodId.
        assertEquals(DeeplinkDestination.VideoSessionDeeplink(VideoSessionId("s")), opened(link("/share", "vodId=v&sessionId=s")))
        assertEquals(DeeplinkDestination.VideoSessionDeeplink(VideoSessionId("s-2")), opened(link("/videoplayer", "sessionId=s-2")))
        assertEquals(DeeplinkDestination.AlertDeeplink("al-1"), opened(link("/obsalerts", "alertId=al-1")))
        // The trailing slash changes the path, and this link yields no destination.
        assertEquals(null, opened(link("/share/", "vodId=v")))
        // On /videoplayer only sessionId is read, so a vodId alone opens nothing.
        assertEquals(null, opened(link("/videoplayer", "vodId=v")))
    }
}
