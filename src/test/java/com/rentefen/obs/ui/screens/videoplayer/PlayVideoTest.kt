package com.rentefen.obs.ui.screens.videoplayer

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.stubserver.StubServer
import com.rentefen.obs.ui.main.MainActivity
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.PlayerState
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.TheoVideoPlayerImpl
import com.valsafen.android.standin.PlayerStandIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import tv.obs.ovp.bei.R

/**
 * Job 31, play a video, in the app's own graph: on the main screen, the action_video_player
 * navigation action (as the screens' click handlers call it) starts VideoPlayerActivity, whose
 * player screen's view model finds the stream's address on the stand-in server, and
 * TheoVideoPlayerImpl plays it on the player SDK's stand-in through the widget controllers and the
 * control bar.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = OVPApplication::class)
class PlayVideoTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer().start()
        preloadAfterVersionCheck()
    }

    @After
    fun stop() {
        stopKoin()
        // AppCenter's crash handler ends the process on any later uncaught exception of the run.
        Thread.setDefaultUncaughtExceptionHandler(null)
        server.shutdown()
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Navigates from the main screen's page by the action, and starts the activity it asks for. */
    private fun open(args: VideoPlayerArgs): VideoPlayerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment!!.findNavController().navigate(NavGraphDirections.actionVideoPlayer(args))
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    private fun <T> await(get: () -> T?): T {
        repeat(300) {
            idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        error("not there")
    }

    @Test
    fun `a VOD plays from the navigation action, pauses, seeks and ends through the control bar`() {
        val activity = open(VideoPlayerArgs(vodId = VodId("v-1")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        player.setDuration(120.0)
        assertEquals("http://localhost/vod/v-1.m3u8", await { player.source }.sources[0].src)

        val start = player.currentTime
        idle(10)
        assertEquals(PlayerState.PLAYING, view.status)
        assertEquals(start + 10, player.currentTime, 0.5)
        val playButton = activity.findViewById<View>(R.id.playButton)
        playButton.performClick()
        assertEquals(PlayerState.PAUSED, view.status)
        val paused = player.currentTime
        idle(5)
        assertEquals(paused, player.currentTime, 0.0)

        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
        seekBar.progress = 100
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        idle()
        assertEquals(100.0, player.currentTime, 0.01)

        playButton.performClick()
        idle(25)
        assertEquals(PlayerState.ENDED, view.status)
        assertEquals(120.0, player.currentTime, 0.01)
    }

    @Test
    fun `a live session plays from the navigation action, and close leaves the player`() {
        val activity = open(VideoPlayerArgs(videoSessionId = VideoSessionId("s-5")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        assertEquals("http://localhost/streams/s-5.m3u8?start=1627205400", await { player.source }.sources[0].src)
        idle(5)
        assertEquals(PlayerState.PLAYING, view.status)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.liveText).visibility)

        activity.findViewById<View>(R.id.videoPlayerCloseButtonAlt).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a stream that cannot be played shows the error, and retry loads it again`() {
        // The debug stream tweak: the VOD screen plays this address instead.
        GlobalContext.get().get<AppTweaks>().storage().run {
            put(Config.SHOULD_USE_DEBUG_STREAM_URL.value, true)
            put(Config.DEBUG_STREAM_URL.value, "unreachable")
        }
        val activity = open(VideoPlayerArgs(vodId = VodId("v-1")))
        val player = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer).player as PlayerStandIn
        val errorGroup = activity.findViewById<View>(R.id.errorContainerGroup)
        val failed = await { player.source?.takeIf { errorGroup.visibility == View.VISIBLE } }

        activity.findViewById<View>(R.id.tryAgainButton).performClick()
        assertEquals(View.GONE, errorGroup.visibility)
        val again = await { player.source?.takeIf { it !== failed && errorGroup.visibility == View.VISIBLE } }
        assertEquals("unreachable", again.sources[0].src)
    }
}
