/*
 * Exercises three controllers against one shared player object. VideoTrackQualityController lists
 * and applies video qualities, AudioTrackManagerImpl enables the chosen audio track, and
 * AdCueController turns date-range metadata cues into mid-roll ads. Each test adds its own tracks
 * to the player's lists. Time is advanced through Robolectric's main looper with idle(). The ad
 * test first loads a playlist from a local StubServer until the player has enough data, and only
 * then adds cues and moves time forward.
 */
package com.rentefen.obs.widget_videoplayer

import android.os.Looper
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.widget_videoplayer.controllers.AdCueController
import com.rentefen.obs.widget_videoplayer.controllers.AudioTrackManagerImpl
import com.rentefen.obs.widget_videoplayer.controllers.VideoTrackQualityController
import com.rentefen.obs.stubserver.StubServer
import com.valsafen.android.api.event.ads.AdsEventTypes
import com.valsafen.android.api.player.PreloadType
import com.valsafen.android.api.player.ReadyState
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality
import com.valsafen.android.api.player.track.texttrack.TextTrackKind
import com.valsafen.android.api.player.track.texttrack.TextTrackType
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.standin.CueStandIn
import com.valsafen.android.standin.MediaTrackStandIn
import com.valsafen.android.standin.PlayerStandIn
import com.valsafen.android.standin.TextTrackStandIn
import com.valsafen.android.standin.VideoQualityStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules the player's track and ad controllers keep over the player (the SDK stand-in): which
 * quality and commentary are chosen, and one mid-roll per ad cue.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControllersTest {

    /**
     * JUnit creates a new instance for each test, so tracks added in one test do not reach
     * another.
     */
    private val player = PlayerStandIn()

    /**
     * Runs the main looper's due tasks, then advances its clock by the given seconds. idle() with
     * no argument only runs what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun `a quality chosen holds the video track to it, auto lets the player choose again`() {
        // The track offers hd and sd, and sd is the active one.
        val controller = VideoTrackQualityController(player)
        val hd = VideoQualityStandIn("hd", "", 1280, 720)
        val sd = VideoQualityStandIn("sd", "SD", 640, 360)
        player.videoTracks.add(MediaTrackStandIn(null, listOf(hd, sd), sd))

        // AutoSelect is listed first, with no label. A quality with an empty label gets "width x
        // height", so hd shows "1280 x 720". A quality with a label keeps it, so sd shows "SD".
        assertEquals(
            listOf("AutoSelect" to null, "hd" to "1280 x 720", "sd" to "SD"),
            controller.getQualities().map { it.id to it.label }
        )
        // selectQuality answers whether an id is the current choice. Here the choice is auto,
        // although the track is playing sd.
        assertTrue(controller.selectQuality("AutoSelect"))
        // On auto, picking the quality the player is on holds the track to it
        controller.applyQuality("sd")
        // After applying sd the choice is sd, so AutoSelect no longer answers true.
        assertFalse(controller.selectQuality("AutoSelect"))

        controller.applyQuality("hd")
        // Applying hd makes hd the only id that answers true.
        assertTrue(controller.selectQuality("hd"))
        assertFalse(controller.selectQuality("sd"))
        assertFalse(controller.selectQuality("AutoSelect"))

        controller.applyQuality("AutoSelect")
        // Applying AutoSelect returns the choice to auto.
        assertTrue(controller.selectQuality("AutoSelect"))
        // A quality the track no longer has is ignored
        controller.applyQuality("gone")
        // The unknown id leaves auto as the choice.
        assertTrue(controller.selectQuality("AutoSelect"))
    }

    @Test
    fun `a commentary chosen before its audio track exists plays once the track comes, and only it`() {
        val controller = AudioTrackManagerImpl(player)
        val english = MediaTrackStandIn<AudioQuality>("eng", emptyList(), null)
        player.audioTracks.add(english)
        english.isEnabled = true
        // eng is the enabled track, so it reports as selected.
        assertTrue(controller.selectQuality("eng"))

        // fra does not exist yet. eng is still disabled at once, leaving no enabled audio track
        // until fra arrives.
        controller.setDefaultQuality("fra")
        assertFalse(english.isEnabled)

        val french = MediaTrackStandIn<AudioQuality>("fra", emptyList(), null)
        player.audioTracks.add(french)
        // fra is enabled as soon as it is added, because it matches the default chosen earlier.
        assertTrue(french.isEnabled)
        assertTrue(controller.selectQuality("fra"))
        assertFalse(controller.selectQuality("eng"))
        // Ids come in the order the tracks were added to the player.
        assertEquals(listOf("eng", "fra"), controller.getQualityIds())
    }

    @Test
    fun `each date-range cue schedules one mid-roll, the first time the playhead enters it`() {
        val controller = AdCueController(player)
        // Gives the controller a mid-roll ad URL to use for cues.
        controller.setAdConfig(VideoAdConfig(midroll = "https://localhost/ads/midroll.xml"))
        var adsBegun = 0
        // Counts each ad start; the test expects one per cue.
        player.ads.addEventListener(AdsEventTypes.AD_BEGIN) { adsBegun++ }
        // The player reads the stream's playlist from the stand-in server.
        val server = StubServer().start()
        // AUTO preload lets the player fetch and buffer the playlist after play() is called.
        player.preload = PreloadType.AUTO
        player.source = SourceDescription.Builder
            .sourceDescription(TypedSource.Builder.typedSource().src(server.baseUrl.resolve("vod/v-1.m3u8").toString()).build()).build()
        player.play()
        // Sleeps and runs the main looper in turns until the player reports HAVE_ENOUGH_DATA.
        while (player.readyState != ReadyState.HAVE_ENOUGH_DATA) {
            Thread.sleep(10)
            idle()
        }
        // The server is only needed for loading, so it stops once data is ready.
        server.shutdown()
        // A metadata track of date-range type, which is the kind of track whose cues the
        // controller turns into ads.
        val track = TextTrackStandIn(TextTrackKind.METADATA.type, TextTrackType.DATERANGE)
        player.textTracks.add(track)
        // break-1 spans 10–20 s and break-2 spans 40–50 s of the playhead.
        track.addCue(CueStandIn("break-1", 10.0, 20.0))
        track.addCue(CueStandIn("break-2", 40.0, 50.0))

        // 15 s of play passes 10 s, entering break-1 and starting one ad.
        idle(15)
        assertEquals(1, adsBegun)
        // Seeking back to 5 s and playing 10 s more re-enters break-1 at 10 s. break-1 has already
        // had its ad, so the count stays 1.
        player.currentTime = 5.0
        idle(10)
        assertEquals(1, adsBegun)
        // 30 s more takes the playhead from 15 s to 45 s, into break-2, which starts the second
        // ad.
        idle(30)
        assertEquals(2, adsBegun)
    }
}
