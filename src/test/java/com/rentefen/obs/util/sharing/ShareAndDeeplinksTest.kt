package com.rentefen.obs.util.sharing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.ui.screens.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Share and deep links (jobs 33, 32) as the app's graph joins them: what the app shares is a link
 * that the manifest sends back to the app, whose deep-link handler reads the same item from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OVPApplication::class)
class ShareAndDeeplinksTest {

    @After
    fun stop() {
        stopKoin()
        // AppCenter's crash handler ends the process on any later uncaught exception of the run.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private val app = RuntimeEnvironment.getApplication()
    // The screen that shares (the app's callers pass their activity)
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The link in the text that the share sheet is given. */
    private fun shared(share: (SharingService) -> Unit): Intent {
        share(GlobalContext.get().get())
        val sheet = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        @Suppress("DEPRECATION")
        val text = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        return Intent(Intent.ACTION_VIEW, Uri.parse(text.substringAfterLast(' '))).addCategory(Intent.CATEGORY_BROWSABLE)
    }

    private fun opened(link: Intent): DeeplinkDestination? {
        var destination: DeeplinkDestination? = null
        GlobalContext.get().get<DeeplinkHandler>().handleIntent(link) { destination = it }
        return destination
    }

    @Test
    fun aSharedVideoOpensFromItsLink() {
        val vod = shared { it.shareVod(screen, "vod-1") }
        // The manifest sends the link to the app's splash, which hands it on to the main screen
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(vod, 0)?.activityInfo?.name)
        assertEquals(DeeplinkDestination.VodDeeplink(VodId("vod-1")), opened(vod))
        assertEquals(DeeplinkDestination.VideoSessionDeeplink(VideoSessionId("s-1")), opened(shared { it.shareVideoSession(screen, "s-1") }))
    }

    @Test
    fun aLinkOpensItsAthleteFirstThenSessionThenVideoAndNothingElse() {
        fun link(path: String, query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost$path?$query"))
        assertEquals(DeeplinkDestination.AthleteDeeplink(IndividualId("a-1")), opened(link("/share", "vodId=v&sessionId=s&individualId=a-1")))
        assertEquals(DeeplinkDestination.VideoSessionDeeplink(VideoSessionId("s")), opened(link("/share", "vodId=v&sessionId=s")))
        assertEquals(DeeplinkDestination.VideoSessionDeeplink(VideoSessionId("s-2")), opened(link("/videoplayer", "sessionId=s-2")))
        assertEquals(DeeplinkDestination.AlertDeeplink("al-1"), opened(link("/obsalerts", "alertId=al-1")))
        assertEquals(null, opened(link("/share/", "vodId=v")))
        assertEquals(null, opened(link("/videoplayer", "vodId=v")))
    }
}
