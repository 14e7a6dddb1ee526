/*
 * Treats the player's audio tracks as selectable qualities keyed by track label. setDefaultQuality
 * disables every enabled track and enables the track with the given label. If no such track exists
 * yet, it stores the label, and the add-track listener enables the matching track when it arrives.
 * The track-list-change listener records the label of the track that became enabled, and
 * selectQuality and retainQualities compare only against that recorded label.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent
import com.valsafen.android.api.player.Player
import com.valsafen.android.api.player.track.mediatrack.MediaTrack
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality

class AudioTrackManagerImpl(private val player: Player) : QualityController {
    /**
     * Label of the last enabled track reported by a track list change. It stays null until the
     * first such event.
     */
    private var selectedLabel: String? = null
    /**
     * A label that is waiting for a matching track. It is cleared when that track is enabled,
     * either in setDefaultQuality or in applyPendingLabel.
     */
    private var pendingLabel: String? = null

    private val trackListChangeListener =
        EventListener<TrackListChangeEvent> { event -> handleTrackListChange(event) }

    private val addTrackListener =
        EventListener<AddTrackEvent> { event -> handleAddTrack(event) }

    init {
        player.audioTracks.addEventListener(
            AudioTrackListEventTypes.TRACKLISTCHANGE, trackListChangeListener
        )
        player.audioTracks.addEventListener(
            AudioTrackListEventTypes.ADDTRACK, addTrackListener
        )
    }

    private fun handleAddTrack(event: AddTrackEvent) {
        applyPendingLabel(event.track)
    }

    private fun handleTrackListChange(event: TrackListChangeEvent) {
        updateSelectedLabel(event.track)
    }

    override fun selectQuality(publicationId: String): Boolean {
        return selectedLabel == publicationId
    }

    override fun retainQualities(publicationIds: List<String>?): Boolean {
        // A null list or no match gives false. For example, ["en", "de"] with selectedLabel "de"
        // gives true.
        return publicationIds?.any { selectQuality(it) } == true
    }

    override fun isQualityAvailable(publicationId: String?): Boolean {
        return player.audioTracks.any { it.label == publicationId }
    }

    override fun setDefaultQuality(publicationId: String) {
        // Because every track is disabled first, no audio track is enabled when the label is
        // missing, until the pending one is added.
        player.audioTracks.forEach { track ->
            if (track.isEnabled) {
                track.isEnabled = false
            }
        }
        val track = player.audioTracks.firstOrNull { it.label == publicationId }
        if (track != null) {
            pendingLabel = null
            track.isEnabled = true
        } else {
            // Enabled once a track with this label is added
            pendingLabel = publicationId
        }
    }

    override fun getQualityIds(): List<String> {
        // Tracks without a label are left out.
        return player.audioTracks.mapNotNull { it.label }
    }

    private fun applyPendingLabel(track: MediaTrack<AudioQuality>?) {
        if (track == null) {
            return
        }
        if (pendingLabel != null && track.label == pendingLabel) {
            pendingLabel = null
            track.isEnabled = true
        }
    }

    private fun updateSelectedLabel(track: MediaTrack<AudioQuality>?) {
        // A change event for a disabled track keeps the previous label.
        if (track != null && track.isEnabled) {
            selectedLabel = track.label
        }
    }

    override fun onDestroy() {
        player.audioTracks.removeEventListener(
            AudioTrackListEventTypes.TRACKLISTCHANGE,
            trackListChangeListener
        )
        player.audioTracks.removeEventListener(
            AudioTrackListEventTypes.ADDTRACK,
            addTrackListener
        )
    }
}
