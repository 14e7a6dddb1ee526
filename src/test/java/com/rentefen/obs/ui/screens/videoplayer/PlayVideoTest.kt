package com.rentefen.obs.ui.screens.videoplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.descendants
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.androidtweaks.AppTweaks
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.OVPApplication
import com.rentefen.obs.RunningApp
import com.rentefen.obs.Screen
import com.rentefen.obs.preloadAfterVersionCheck
import com.rentefen.obs.commoncode.util.tracking.CompositeTracker
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.core.fake
import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.stubserver.StubServer
import com.rentefen.obs.ui.main.MainActivity
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.PlayerState
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.TheoVideoPlayerImpl
import com.rentefen.obs.widget_videos.livevideolist.LiveVideosWidget
import com.valsafen.android.standin.PlayerStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.annotation.GraphicsMode
import tv.obs.ovp.bei.R

/**
 * Job 31, play a video, in the app's own graph: on the main screen, the action_video_player
 * navigation action (as the screens' click handlers call it) starts VideoPlayerActivity, whose
 * player screen's view model finds the stream's address on the stand-in server, and
 * TheoVideoPlayerImpl plays it on the player SDK's stand-in (which reads the stream's playlists
 * there) through the widget controllers and the control bar. Each screen is saved under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = OVPApplication::class)
class PlayVideoTest {

    @get:Rule
    val running = RunningApp(startsServer = true)

    @Before
    fun start() {
        preloadAfterVersionCheck()
    }

    private fun idle(seconds: Long = 0) = idleMillis(seconds * 1000)

    private fun idleMillis(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Navigates from the main screen's page by the action, and starts the activity it asks for. */
    private fun open(args: VideoPlayerArgs): VideoPlayerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment!!.findNavController().navigate(NavGraphDirections.actionVideoPlayer(args))
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    /**
     * Opens the main screen's [tab], taps the view that [find] finds there once the tab shows it (or
     * the nearest one above it that handles a tap), and starts the activity that the tap asks for.
     */
    private fun fromTab(tab: Int, find: (ViewGroup) -> View?): VideoPlayerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = tab
        var target = await(100) { find(main.window.decorView as ViewGroup) }
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        idle()
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Runs the main looper (its clock [stepMillis] a turn) until [get] gives a value. */
    private fun <T> await(stepMillis: Long = 0, get: () -> T?): T {
        repeat(1000) {
            idleMillis(stepMillis)
            get()?.let { return it }
            Thread.sleep(10)
        }
        error("not there")
    }

    /** Saves the screen once it is laid out; the looper must not run after (drawing starts the spinners anew). */
    private fun save(activity: VideoPlayerActivity, name: String) {
        idleMillis(100)
        Screen(listOf(activity)).save(name)
    }

    /** Opens the control bar's settings menu and the submenu [title]: the texts of its rows. */
    private fun openMenu(activity: VideoPlayerActivity, title: String): List<String> {
        activity.findViewById<View>(R.id.overlayImage).performClick()
        row(activity, title).performClick()
        val list = activity.findViewById<ViewGroup>(R.id.playerMenu).getChildAt(0) as RecyclerView
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            idleMillis(50)
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.overlayText).text.toString()
        }.also { list.scrollToPosition(0) }
    }

    private fun row(activity: VideoPlayerActivity, text: String): View {
        idleMillis(50)
        val list = activity.findViewById<ViewGroup>(R.id.playerMenu).getChildAt(0) as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.overlayText).text == text }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a VOD plays from the navigation action, its length on the control bar, pauses, seeks and ends there, and lists its qualities`() {
        val activity = open(VideoPlayerArgs(vodId = VodId("v-1")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        assertEquals(running.server.baseUrl.resolve("vod/v-1.m3u8").toString(), await { player.source }.sources[0].src)

        // The length comes from the stream's playlist: the VOD's 180 s.
        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
        await { seekBar.takeIf { it.max == 180 && it.isEnabled } }
        assertEquals(180.0, player.duration, 0.0)
        // Its share control is tracked as a share
        val tracked = fake<TrackingListener> { _, _ -> Unit }
        (GlobalContext.get().get<TrackingListener>() as CompositeTracker).addTracker(tracked.instance)
        activity.findViewById<View>(R.id.videoShareButton).performClick()
        assertTrue(tracked.calls.any { it.startsWith("trackSegmentEvent") && "Content Shared" in it })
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

        seekBar.progress = 170
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        idle()
        assertEquals(170.0, player.currentTime, 0.01)

        playButton.performClick()
        idle(15)
        assertEquals(PlayerState.ENDED, view.status)
        assertEquals(180.0, player.currentTime, 0.01)

        // The quality menu lists the playlist's qualities, and auto.
        assertEquals(listOf("Quality", "Auto", "1920 x 1080", "1280 x 720", "640 x 360"), openMenu(activity, "Quality"))
        save(activity, "player-vod-quality")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a live session plays live at its edge, its commentary menu switches the audio track, and close leaves the player`() {
        val activity = open(VideoPlayerArgs(videoSessionId = VideoSessionId("s-5")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        assertEquals(running.server.baseUrl.resolve("streams/s-5.m3u8?start=1627205400").toString(), await { player.source }.sources[0].src)
        await { view.status?.takeIf { it == PlayerState.PLAYING } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.liveText).visibility)
        // A live playlist: no end, a 30-minute window that the playhead follows at its edge.
        assertTrue(player.duration.isInfinite())
        assertEquals(view.duration, player.currentTime, 1.0)
        assertTrue(view.duration >= 1800)

        assertEquals(listOf("Commentary", "English commentary", "Japanese commentary"), openMenu(activity, "Commentary"))
        row(activity, "Japanese commentary").performClick()
        assertEquals(listOf("Japanese"), player.audioTracks.filter { it.isEnabled }.map { it.label })
        save(activity, "player-live")

        activity.findViewById<View>(R.id.videoPlayerCloseButtonAlt).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a sample VOD's card on the games tab plays that VOD with its own length`() {
        val activity = fromTab(R.id.thegames) { root ->
            root.descendants.firstOrNull { it is TextView && it.isShown && it.text == "Opening Ceremony: best moments" }
        }
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        assertEquals(running.server.baseUrl.resolve("vod/v-9.m3u8").toString(), await { player.source }.sources[0].src)
        await { activity.findViewById<SeekBar>(R.id.seekBar).takeIf { it.max == 300 && it.isEnabled } }
        await { view.status?.takeIf { it == PlayerState.PLAYING } }
        save(activity, "player-vod-card")
    }

    @Test
    fun `a live session tapped in the watch tab's live list plays in the session player`() {
        val activity = fromTab(R.id.watch) { root ->
            root.descendants.firstOrNull { it is LiveVideosWidget && it.isShown }
                ?.let { list -> (list as ViewGroup).descendants.firstOrNull { it is TextView && it.text == "Judo Elimination Rounds" } }
        }
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        assertEquals(running.server.baseUrl.resolve("streams/s-5.m3u8?start=1627205400").toString(), await { player.source }.sources[0].src)
        await { view.status?.takeIf { it == PlayerState.PLAYING } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.liveText).visibility)
    }

    @Test
    fun `a live session that ends goes on as its replay, which can be sought`() {
        val activity = open(VideoPlayerArgs(videoSessionId = VideoSessionId("s-5")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val player = view.player as PlayerStandIn
        await { view.status?.takeIf { it == PlayerState.PLAYING } }

        // The session ends: its stream gets an end, and the session's change is sent to the app, again
        // every 10 s until the player's event stream, which may still be opening, has taken it.
        running.server.events.post("""{"data": {"type": "Stream", "id": "str-s-5", "attributes": {"end": "2021-07-25T12:00:00Z"}}}""")
        var turns = 0
        val replay = await(200) {
            if (turns++ % 50 == 0) running.server.events.post("""{"data": {"type": "ScheduleSession", "id": "s-5", "attributes": {"state": "FINISHED"}}}""")
            player.source?.sources?.get(0)?.src?.takeIf { "end=" in it }
        }
        assertEquals(running.server.baseUrl.resolve("streams/s-5.m3u8?start=1627205400&end=1627214400").toString(), replay)
        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
        await { seekBar.takeIf { it.max == 9000 && it.isEnabled } }
        assertEquals(9000.0, player.duration, 0.0)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.liveText).visibility)

        seekBar.progress = 600
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        idle()
        assertEquals(600.0, player.currentTime, 0.01)
    }

    @Test
    fun `the debug stream whose address cannot be reached shows the error, and retry plays it once it can be`() {
        // The debug stream tweak: the VOD screen plays this address instead, on a stream server not up yet.
        val streams = StubServer(port = 8444)
        GlobalContext.get().get<AppTweaks>().storage().run {
            put(Config.SHOULD_USE_DEBUG_STREAM_URL.value, true)
            put(Config.DEBUG_STREAM_URL.value, streams.baseUrl.resolve("vod/v-1.m3u8").toString())
        }
        val activity = open(VideoPlayerArgs(vodId = VodId("v-1")))
        val view = activity.findViewById<TheoVideoPlayerImpl>(R.id.videoPlayer)
        val errorGroup = activity.findViewById<View>(R.id.errorContainerGroup)
        await { errorGroup.takeIf { it.visibility == View.VISIBLE } }

        streams.start()
        try {
            activity.findViewById<View>(R.id.tryAgainButton).performClick()
            assertEquals(View.GONE, errorGroup.visibility)
            await { view.status?.takeIf { it == PlayerState.PLAYING } }
        } finally {
            streams.shutdown()
        }
    }
}
