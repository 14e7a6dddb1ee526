/*
 * Schedules ads on the player: a fixed pre-roll when start is called, and a mid-roll from the ad
 * config when a cue on a date range metadata track is entered. The track list listeners attached
 * at construction watch for date range tracks. Such a track is hidden, and the cue add and remove
 * listeners are attached to one such track at a time. Each added cue gets an enter listener, and
 * entering a cue passes it to the mid-roll step. Two id lists make sure a cue is subscribed only
 * once and triggers at most one ad.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.track.texttrack.AddCueEvent
import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes
import com.valsafen.android.api.event.track.texttrack.texttrackcue.EnterEvent
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes
import com.valsafen.android.api.player.Player
import com.valsafen.android.api.player.track.texttrack.TextTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackKind
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.api.player.track.texttrack.TextTrackType
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription

class AdCueController(
    private val player: Player,
) : AdController {
    /**
     * Set through setAdConfig. Until it is set, entered cues are still recorded but no mid-roll is
     * scheduled, because handleMidrollCue checks isInitialized.
     */
    lateinit var videoAdConfig: VideoAdConfig
    /**
     * True while a date range track holds the cue listeners, which keeps them on a single such
     * track. Removing a date range track clears it, so the next one added is subscribed.
     */
    private var adListenersAttached = false
    private val addTrackListener = EventListener<AddTrackEvent> { event -> handleAddTrack(event) }
    private val removeTrackListener =
        EventListener<RemoveTrackEvent> { event -> handleRemoveTrack(event) }
    private val addCueListener = EventListener<AddCueEvent> { event -> handleAddCue(event) }
    private val removeCueListener = EventListener<RemoveCueEvent> { event -> handleRemoveCue(event) }
    /**
     * A single shared instance, so removeEventListener in unregisterEnterCue detaches the same
     * object that registerEnterCue attached.
     */
    private val enterCueListener = EventListener<EnterEvent> { event -> handleCueEnter(event) }
    /**
     * Ids of cues already entered. An id is never removed, so entering the same cue again, for
     * example after seeking back, schedules no second ad.
     */
    private val midrollCueIds = mutableListOf<String>()
    /**
     * Ids of cues that currently hold the enter listener. This prevents attaching it twice when
     * the same cue is added again.
     */
    private val enterCueIds = mutableListOf<String>()

    init {
        player.textTracks.addEventListener(
            TextTrackListEventTypes.ADDTRACK, addTrackListener
        )
        player.textTracks.addEventListener(
            TextTrackListEventTypes.REMOVETRACK, removeTrackListener
        )
    }

    private fun handleAddCue(event: AddCueEvent) {
        registerEnterCue(event.cue)
    }

    private fun handleCueEnter(event: EnterEvent) {
        handleMidrollCue(event.cue)
    }

    private fun handleRemoveCue(event: RemoveCueEvent) {
        unregisterEnterCue(event.cue)
    }

    private fun handleAddTrack(event: AddTrackEvent) {
        onTextTrackAdded(event.track)
    }

    private fun handleRemoveTrack(event: RemoveTrackEvent) {
        onTextTrackRemoved(event.track)
    }

    override fun setAdConfig(config: VideoAdConfig) {
        videoAdConfig = config
    }

    override fun start() {
        // The pre-roll does not read videoAdConfig, so start can run before setAdConfig.
        scheduleAd(URL_PRE_ROLL)
    }

    // Ad cues arrive as date range metadata tracks
    private fun isDateRangeTrack(track: TextTrack): Boolean {
        return track.kind == TextTrackKind.METADATA.type &&
            track.type == TextTrackType.DATERANGE
    }

    private fun registerEnterCue(cue: TextTrackCue?) {
        if (cue == null) {
            return
        }
        val id = cue.id
        if (enterCueIds.contains(id)) {
            return
        }
        enterCueIds.add(id)
        cue.addEventListener(TextTrackCueEventTypes.ENTER, enterCueListener)
    }

    private fun handleMidrollCue(cue: TextTrackCue?) {
        if (cue == null) {
            return
        }
        val id = cue.id
        if (midrollCueIds.contains(id)) {
            return
        }
        // The id is recorded before the config check, so a cue entered before setAdConfig will not
        // schedule an ad when it is entered again later.
        midrollCueIds.add(id)
        if (!::videoAdConfig.isInitialized) {
            return
        }
        // A null midroll schedules nothing. Otherwise the URL is scheduled with no backup.
        videoAdConfig.midroll?.let { scheduleAd(it) }
    }

    private fun unregisterEnterCue(cue: TextTrackCue?) {
        if (cue == null) {
            return
        }
        // Dropping the id lets the same cue be registered again if it is re-added.
        enterCueIds.remove(cue.id)
        cue.removeEventListener(TextTrackCueEventTypes.ENTER, enterCueListener)
    }

    override fun onDestroy() {
        player.textTracks.removeEventListener(
            TextTrackListEventTypes.ADDTRACK, addTrackListener
        )
        player.textTracks.removeEventListener(
            TextTrackListEventTypes.REMOVETRACK, removeTrackListener
        )
    }

    private fun onTextTrackAdded(track: TextTrack?) {
        if (track == null) {
            return
        }
        if (isDateRangeTrack(track)) {
            // Applied to every date range track, including ones that get no cue listeners because
            // another track already has them.
            track.mode = TextTrackMode.HIDDEN
            if (!adListenersAttached) {
                track.addEventListener(TextTrackEventTypes.ADDCUE, addCueListener)
                track.addEventListener(TextTrackEventTypes.REMOVECUE, removeCueListener)
                adListenersAttached = true
            }
        }
    }

    private fun onTextTrackRemoved(track: TextTrack?) {
        if (track == null) {
            return
        }
        if (isDateRangeTrack(track)) {
            track.removeEventListener(TextTrackEventTypes.ADDCUE, addCueListener)
            track.removeEventListener(TextTrackEventTypes.REMOVECUE, removeCueListener)
            // Clearing the flag lets the next date range track that is added receive the cue
            // listeners.
            adListenersAttached = false
        }
    }

    private fun scheduleAd(url: String, backupUrl: String? = null) {
        if (backupUrl == null) {
            player.ads.schedule(GoogleImaAdDescription(url))
        } else {
            player.ads.schedule(GoogleImaAdDescription(url, backupUrl))
        }
    }

    companion object {
        private const val URL_PRE_ROLL =
            "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dskippablelinear&correlator="
    }
}
