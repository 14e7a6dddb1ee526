/*
 * Keeps track of the player's video track and lets a quality menu read and change its quality.
 * Listeners added on player.videoTracks when the object is built store each added track and forget
 * it when it is removed. An active-quality listener on that track keeps selectedQualityId equal to
 * the quality the player reports, or to the auto id when there is none. The class holds one track
 * at a time, so a track added later replaces the earlier one. Auto mode means the track has no
 * target quality, and applyQuality switches between auto and a fixed quality through
 * setTargetQuality.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes
import com.valsafen.android.api.event.track.mediatrack.video.list.AddTrackEvent
import com.valsafen.android.api.event.track.mediatrack.video.list.RemoveTrackEvent
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes
import com.valsafen.android.api.player.Player
import com.valsafen.android.api.player.track.mediatrack.MediaTrack
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality

class VideoTrackQualityController(private val player: Player) : VideoTrackController {

    private var videoTrack: MediaTrack<VideoQuality>? = null
    private var selectedQualityId: String = AUTO_QUALITY_ID

    /**
     * Despite its name, this only checks the state and changes nothing. For auto it returns true
     * when there is no track or the track's target list is empty. For any other id it returns true
     * when that id matches the last active quality. For example, once a 720p target is set, an
     * auto check returns false.
     */
    override fun selectQuality(qualityId: String): Boolean {
        return if (qualityId == AUTO_QUALITY_ID) {
            // Auto selection is active while no target quality is set on the track
            videoTrack?.targetQualities?.toList()?.isEmpty() ?: true
        } else {
            selectedQualityId == qualityId
        }
    }

    /**
     * Applies a new target quality to the player.
     *
     * @param qualityId The id of the quality to apply.
     */
    override fun applyQuality(qualityId: String) {
        // selectedQualityId follows the quality the player reports as active, so requesting the
        // already active quality does nothing unless auto is on, where it locks that quality.
        if (qualityId == selectedQualityId && !selectQuality(AUTO_QUALITY_ID)) return

        if (qualityId == AUTO_QUALITY_ID) {
            clearTargetQuality()
        } else {
            // The id should come from getQualities for the current track; an id that matches no
            // quality is ignored.
            videoTrack?.qualities?.firstOrNull { it.id == qualityId }?.let {
                videoTrack?.setTargetQuality(it)
            }
        }
    }

    /**
     * A quality with a null or empty name is labelled with its size, for example "1280 x 720".
     */
    private fun getQualityLabel(quality: VideoQuality): String {
        return if (quality.name.isNullOrEmpty()) "${quality.width} x ${quality.height}" else quality.name
    }

    /**
     * The auto entry always comes first. It has a null second argument and a key string as its
     * third, while each track entry carries its label in the second argument and null in the
     * third. Qualities with an empty id are dropped, and with no track the list holds only the
     * auto entry.
     */
    override fun getQualities(): List<Quality> {
        val qualities = mutableListOf<Quality>()
        qualities.add(Quality(AUTO_QUALITY_ID, null, "videoplayer/menu.quality.autoquality"))
        qualities.addAll(
            videoTrack?.qualities?.filter { it.id.isNotEmpty() }?.map {
                Quality(
                    it.id,
                    getQualityLabel(it),
                    null
                )
            } ?: emptyList()
        )
        return qualities
    }

    /**
     * These listener properties must stay above the init block, because Kotlin sets properties and
     * runs init blocks in the order they are written. If init came first, it would register null
     * listeners.
     */
    private val addTrackListener: EventListener<AddTrackEvent> = EventListener {
        setVideoTrack(it.track)
    }

    private val removeTrackListener: EventListener<RemoveTrackEvent> = EventListener {
        detachVideoTrack(it.track)
    }

    private val qualityChangedListener = EventListener<ActiveQualityChangedEvent> {
        updateSelectedQuality(it.quality)
    }

    init {
        player.videoTracks.addEventListener(VideoTrackListEventTypes.ADDTRACK, addTrackListener)
        player.videoTracks.addEventListener(VideoTrackListEventTypes.REMOVETRACK, removeTrackListener)
    }

    private fun updateSelectedQuality(quality: VideoQuality?) {
        selectedQualityId = quality?.id ?: AUTO_QUALITY_ID
    }

    /**
     * The active-quality listener is added before the track is stored. selectedQualityId starts
     * from the track's current active quality, or from the auto id if it has none.
     */
    private fun setVideoTrack(videoTrack: MediaTrack<VideoQuality>?) {
        videoTrack?.addEventListener(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, qualityChangedListener)
        this.videoTrack = videoTrack
        selectedQualityId = videoTrack?.activeQuality?.id ?: AUTO_QUALITY_ID
    }

    /**
     * Any removed track loses the quality listener. The stored state is reset only when the
     * removed track is the same instance as the one held.
     */
    private fun detachVideoTrack(videoTrack: MediaTrack<VideoQuality>?) {
        videoTrack?.removeEventListener(
            VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT,
            qualityChangedListener
        )
        if (videoTrack != null && videoTrack === this.videoTrack) {
            this.videoTrack = null
            selectedQualityId = AUTO_QUALITY_ID
        }
    }

    private fun clearTargetQuality() {
        videoTrack?.setTargetQuality(null)
    }

    /**
     * After this call, track add and remove events no longer change the stored track or the
     * selected id.
     */
    override fun onDestroy() {
        player.videoTracks.removeEventListener(VideoTrackListEventTypes.ADDTRACK, addTrackListener)
        player.videoTracks.removeEventListener(VideoTrackListEventTypes.REMOVETRACK, removeTrackListener)
    }

    companion object {
        /**
         * This value is the id of the auto menu entry and also what selectedQualityId falls back
         * to when no active quality is known.
         */
        private const val AUTO_QUALITY_ID = "AutoSelect"
    }
}
