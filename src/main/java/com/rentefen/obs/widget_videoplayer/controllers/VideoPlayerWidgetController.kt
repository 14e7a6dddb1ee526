/*
 * Connects a player, a control bar and four views (loading, content, ad, end) into one controller,
 * and sends analytics as it goes. Construction registers the player listeners first, then the
 * control bar listeners, so every callback is live as soon as the object exists. Player callbacks
 * update the control bar and view visibility. Control bar clicks drive the player and forward to
 * listeners set from outside. The setters and the callbacks share mutable fields such as
 * inAdBreak, adPlaying, seekLimited and lastTrackedTime, so a setter takes effect at the next
 * callback. Analytics are segment events carrying video metadata, or widget events tagged with
 * widgetId.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import com.rentefen.obs.commoncode.util.tracking.EventNames
import com.rentefen.obs.commoncode.util.tracking.SegmentEventId
import com.rentefen.obs.commoncode.util.tracking.SegmentProperty
import com.rentefen.obs.commoncode.util.tracking.SegmentTrackingEvent
import com.rentefen.obs.commoncode.util.tracking.TrackedScreenId
import com.rentefen.obs.commoncode.util.tracking.TrackingListener
import com.rentefen.obs.commoncode.util.tracking.WidgetTrackingEvent
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.widget_videoplayer.controllers.VideoPlayerController.PlaybackMode
import com.rentefen.obs.widget_videoplayer.model.VideoCommentaryViewData
import com.rentefen.obs.widget_videoplayer.ui.ImmersionMode
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.ControlBar
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.ControlBar.ControlBarListener
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.ActionCallback
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.ErrorListener
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.FloatCallback
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.Notifier
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.PlaybackEventListener
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.PlayerState
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.SeekState
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus.TransitionEvent
import com.npaw.youbora.lib6.plugin.Plugin
import timber.log.Timber

/**
 * Coordinates the player, the control bar and the loading, content, ad and end
 * views, and sends analytics for them. All listeners are bound once, at construction.
 */
internal class VideoPlayerWidgetController(
    private val videoPlayer: PlayerStatus,
    private val controlBar: ControlBar,
    private val loadingView: View,
    private val contentView: View,
    private val adView: View,
    private val endView: View,
    private val eventTracker: TrackingListener,
    private val widgetId: TrackedScreenId // Sent with widget tracking events
) : VideoPlayerController {

    /**
     * Called by the close button and by ad view clicks; while it is null, the close button only
     * tracks its gesture and an ad view click does nothing.
     */
    private var closeListener: VideoPlayerController.EndListener? = null
    private var fullscreenListener: VideoPlayerController.VisibilityListener? = null
    /**
     * Set by setOptionsListener and cleared by stop(); it is given every value passed to
     * setAdPlaying.
     */
    private var adStateListener: VideoPlayerController.MuteListener? = null
    private var fieldsOfPlayListener: VideoPlayerController.ActionListener? = null
    /**
     * Set by setPlaybackListener; it receives forwarded mute states and positions, and each
     * forward is skipped while it is null.
     */
    private var mediaController: PlayerCallback? = null

    private var posterUrl: String? = null
    /**
     * While this is IMMERSIVE, player positions are not forwarded to mediaController.
     */
    private var immersiveMode = ImmersionMode.NON_IMMERSIVE
    /**
     * Holds the last value passed to setAdPlaying; isFullscreen returns it.
     */
    private var adPlaying = false
    /**
     * True from TransitionEvent.BEGIN until END or ERROR. While it is true, seek callbacks skip
     * the mute and reset, PLAYING skips the reset, and positions are not forwarded.
     */
    private var inAdBreak = false
    /**
     * Set by setSeekLimit and cleared only by stop(). Once progress reaches seekLimit, the seek
     * listener passes true to setAdPlaying.
     */
    private var seekLimited = false
    private var seekLimit = 0L
    private var playbackRate = 0.0
    /**
     * Holds the elapsedRealtime, in ms, of the last throttled event. Setting it to 0 lets the next
     * throttled event through once device uptime is past 15 seconds.
     */
    private var lastTrackedTime = 0L
    /**
     * Passed to controlBar.updateProgress when the player becomes SEEKABLE.
     */
    private var startPosition = 0L
    /**
     * Set by loadSource; buildVideoData reports the time since then as the watch time.
     */
    private var watchStartTime = 0L

    /**
     * Null until setPlaybackMode is called. While it is null, VIDEO_TYPE is left out of the video
     * data. LIVE_STREAM makes the player jump to infinity time after each ad break.
     */
    private var videoMode: PlaybackMode? = null
    private var videoExternalId: String? = null

    /**
     * The player listeners are registered first, and bindPlayerListeners ends with prepare(). The
     * control bar listeners and controlBar.clear() come after.
     */
    init {
        bindPlayerListeners()
        bindControlBarListeners()
    }

    override fun setPlaybackSpeed(speed: Double) {
        playbackRate = speed
        videoPlayer.seekTo(speed)
    }

    /**
     * The control bar gets only mode.isLive, while the full mode is kept for analytics and for
     * handling the end of an ad break.
     */
    override fun setPlaybackMode(mode: PlaybackMode) {
        videoMode = mode
        controlBar.setIsLiveStream(mode.isLive)
    }

    override fun setActionListener(listener: VideoPlayerController.ActionListener) {
        fieldsOfPlayListener = listener
    }

    override fun setImmersiveMode(mode: ImmersionMode) {
        immersiveMode = mode
        controlBar.setImmersiveMode(mode)
    }

    override fun setStreamType(type: StreamType?) {
        controlBar.streamType = type
    }

    override fun setControlsVisible(visible: Boolean) {
        controlBar.setInteractive(visible)
    }

    /**
     * Clears the seek limit, so setAdPlaying no longer reports an over-limit position. Drops the
     * options listener, so later ad-state changes notify nobody until setOptionsListener is called
     * again. Resets the throttle, so the next throttled event is sent.
     */
    override fun stop() {
        videoPlayer.stop()
        videoPlayer.setCurrentTime(0.0)
        videoPlayer.autoPlay = false
        seekLimited = false
        seekLimit = 0L
        adStateListener = null
        lastTrackedTime = 0L
        setPlaybackSpeed(0.0)
        controlBar.onVideoStarted()
    }

    override fun setVideoExternalId(externalId: String?) {
        videoExternalId = externalId
    }

    override fun play() {
        videoPlayer.play()
    }

    /**
     * Shows the control bar.
     */
    override fun showControlBar() {
        controlBar.show()
    }

    /**
     * A null position keeps the previous start position rather than resetting it to 0.
     */
    override fun setStartPosition(position: Long?) {
        if (position != null) {
            startPosition = position
        }
    }

    override fun setEndListener(listener: VideoPlayerController.EndListener) {
        closeListener = listener
    }

    override fun setPosterUrl(posterUrl: String?) {
        this.posterUrl = posterUrl
    }

    override fun setAdController(controller: AdController) {
        controlBar.adController = controller
    }

    /**
     * Nothing here clears the limit; only stop() resets seekLimited.
     */
    override fun setSeekLimit(seconds: Long) {
        seekLimited = true
        seekLimit = seconds
    }

    override fun showLoading() {
        loadingView.show()
    }

    /**
     * A null value is only logged, so the control bar keeps any thumbnail data it already had.
     */
    override fun setThumbnailPresenter(thumbnailData: VideoThumbViewData?) {
        if (thumbnailData != null) {
            controlBar.thumbnailViewData = thumbnailData
        } else {
            Timber.d("No VideoThumbViewData received.")
        }
    }

    /**
     * As with thumbnails, a null list leaves the markers already on the control bar in place.
     */
    override fun setMarkers(list: List<VideoMarkerViewData>?) {
        if (list != null) {
            controlBar.setMarkers(list)
        } else {
            Timber.d("No VideoMarkerViewData received.")
        }
    }

    override fun addMarker(marker: VideoMarkerViewData) {
        controlBar.addMarker(marker)
    }

    override fun setVideoTrackController(controller: VideoTrackController) {
        controlBar.setVideoTrackController(controller)
    }

    /**
     * Hides the control bar.
     */
    override fun hideControlBar() {
        controlBar.hide()
    }

    /**
     * posterUrl must be set beforehand through setPosterUrl to reach the player. The watch-time
     * clock starts after the source is handed over.
     */
    override fun loadSource(manifestUrl: String) {
        videoPlayer.loadSource(manifestUrl, posterUrl)
        watchStartTime = SystemClock.elapsedRealtime()
    }

    override fun resetPlayer() {
        controlBar.onPause()
        videoPlayer.play()
    }

    override fun addActionCallback(listener: ActionCallback) {
        videoPlayer.addActionCallback(listener)
    }

    /**
     * Passing null removes the current listener.
     */
    override fun setOptionsListener(listener: VideoPlayerController.MuteListener?) {
        adStateListener = listener
    }

    override fun seekToStart() {
        videoPlayer.setCurrentTime(0.0)
    }

    override fun addErrorListener(listener: ErrorListener) {
        videoPlayer.addErrorListener(listener)
    }

    override fun setAudioTrackController(controller: QualityController) {
        controlBar.audioTrackController = controller
    }

    override fun setShowFieldsOfPlay(show: Boolean) {
        controlBar.setShowFieldsOfPlay(show)
    }

    /**
     * Shows the end view.
     */
    override fun showEndView() {
        endView.show()
    }

    override fun setCommentaryTracks(tracks: List<VideoCommentaryViewData>?) {
        controlBar.setCommentaryTracks(tracks)
    }

    override fun onDestroy() {
        controlBar.onDestroy()
        videoPlayer.onDestroy()
    }

    override fun addAspectRatioListener(listener: FloatCallback) {
        videoPlayer.addAspectRatioListener(listener)
    }

    override fun setAutoPlay(shouldPlay: Boolean) {
        videoPlayer.autoPlay = shouldPlay
    }

    override fun setAdConfig(adConfig: VideoAdConfig) {
        videoPlayer.setAdConfig(adConfig)
        controlBar.setAdConfig(adConfig)
    }

    override fun setYouboraPlugin(plugin: Plugin) {
        videoPlayer.youboraPlugin = plugin
    }

    override fun onPause() {
        videoPlayer.onPause()
    }

    override fun onResume() {
        videoPlayer.onResume()
    }

    override fun hideLoading() {
        loadingView.hide()
    }

    override fun setLogVideoEvents(enabled: Boolean) {
        videoPlayer.shouldLogVideoEvents = enabled
    }

    override fun getAspectRatio(): Float {
        return videoPlayer.videoAspectRatio
    }

    override fun isFullscreen(): Boolean {
        return adPlaying
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    override fun addVisibilityListener(listener: VideoPlayerController.VisibilityListener) {
        fullscreenListener = listener
    }

    override fun setShowAdDebugButton(show: Boolean) {
        controlBar.showAdDebugButton = show
    }

    override fun addReadyCallback(listener: Notifier) {
        videoPlayer.addReadyCallback(listener)
    }

    /**
     * Sends at most one event per 15 seconds, shared by all callers. For example, if the last
     * event went at 100,000 ms, a call at 110,000 is dropped (10,000 < 15,000), while a call at
     * 115,000 is sent. Dropped events are not queued.
     */
    private fun trackEventThrottled(eventName: SegmentEventId) {
        if (SystemClock.elapsedRealtime() - lastTrackedTime < 15_000) {
            return
        }

        // The time is read again after the check, so the next 15-second window starts when this
        // event is sent.
        lastTrackedTime = SystemClock.elapsedRealtime()
        sendAnalyticsEvent(eventName, false)
    }

    private fun getPlayerDuration(): Double {
        return videoPlayer.duration
    }

    private fun bindControlBarListeners() {
        // Bind control bar listeners
        controlBar.setControlBarListener(object : ControlBarListener {
            override fun onCloseClicked() {
                closeListener?.onEnd()
                trackWidgetGesture("close")
            }

            override fun onPauseClicked() {
                videoPlayer.pause()
                trackWidgetGesture("pause")
                sendAnalyticsEvent(EventNames.videoAdCompleted, true, buildVideoData())
            }

            override fun onFullscreenToggled(isFullscreenMode: Boolean) {
                fullscreenListener?.onVisibilityChanged(isFullscreenMode)
                trackWidgetGesture("fullscreen", Pair("state", if (isFullscreenMode) "on" else "off"))
            }

            // Only automatic quality re-seeks, to the same fraction of the duration. For example,
            // factor 0.25 with duration 600 seeks to 150. A manual quality choice does nothing
            // here.
            override fun onQualityChanged(quality: Int, isAutoQuality: Boolean) {
                if (isAutoQuality) {
                    videoPlayer.setCurrentTime(controlBar.progressFactor * getPlayerDuration())
                }
            }

            override fun onPlayClicked() {
                videoPlayer.play()
                trackWidgetGesture("play")
                sendAnalyticsEvent(EventNames.applicationOpened, true)
            }

            override fun onSettingsClicked() {
                trackWidgetGesture("settings")
            }

            override fun onFieldsOfPlayClicked() {
                fieldsOfPlayListener?.onAction()
                trackWidgetGesture("fields_of_play", null, "widget_video_controlbar")
            }

            // Uses the same infinity time as the end of a live ad break. It then mutes
            // mediaController, if one is set, and marks the ad as playing.
            override fun onLiveClicked() {
                videoPlayer.setCurrentTime(Double.POSITIVE_INFINITY)
                mediaController?.setMuted(true)
                setAdPlaying(true)
                trackWidgetGesture("live")
            }

            // Does the same as resetPlayer, plus a critical analytics event that carries the
            // current video data.
            override fun onReplayClicked() {
                controlBar.onPause()
                videoPlayer.play()
                sendAnalyticsEvent(EventNames.applicationBackgrounded, true)
            }
        })

        // The identifier goes under submenu_ID for submenus and under item_id otherwise. For
        // example, a submenu "audio" gives {event=submenu, widget_id=widget_video_controlmenu,
        // submenu_ID=audio}.
        controlBar.onMenuSelectedListener = { identifier, isSubMenu ->
            if (isSubMenu) {
                trackWidgetGesture("submenu", Pair("submenu_ID", identifier), "widget_video_controlmenu")
            } else {
                trackWidgetGesture("select", Pair("item_id", identifier), "widget_video_controlmenu")
            }
        }

        // Unlike the close button, an ad view click sends no widget gesture.
        adView.setOnClickListener {
            closeListener?.onEnd()
        }
        // A tap on the content view only stops the control bar's pending auto-hide.
        contentView.setOnClickListener {
            controlBar.cancelHiding()
        }

        // Runs after every control bar listener is attached.
        controlBar.clear()
    }

    private fun bindPlayerListeners() {
        // Bind player wrapper listeners
        videoPlayer.addSeekListener { progress, isSeeking ->
            controlBar.setSeekRange(progress, getPlayerDuration(), isSeeking)

            // The seek range is updated on every callback. Outside an ad break, seeking mutes
            // mediaController, and setAdPlaying gets true while seeking or once the limit is
            // reached. For example, with seekLimit 60, progress 60 gives true and progress 59
            // gives false. Both branches go through the shared 15-second throttle.
            if (!inAdBreak) {
                mediaController?.setMuted(isSeeking)
                videoPlayer.reset()
                setAdPlaying(isSeeking || (seekLimited && progress >= seekLimit))
                trackEventThrottled(EventNames.applicationInstalled)
            } else {
                trackEventThrottled(EventNames.videoContentResumed)
            }
        }

        // SEEKABLE sets up progress from startPosition and playbackRate and sends one event.
        // SEEKING and SEEKED show and hide the loading view. Other states are ignored.
        videoPlayer.addLifecycleListener { state ->
            when (state) {
                SeekState.SEEKABLE -> {
                    controlBar.updateProgress(startPosition, getPlayerDuration(), playbackRate)
                    controlBar.onPlay()
                    sendAnalyticsEvent(EventNames.applicationUpdated, false)
                }
                SeekState.SEEKING -> loadingView.show()
                SeekState.SEEKED -> {
                    loadingView.hide()
                    controlBar.onVideoEnded()
                }
                else -> {}
            }
        }

        // Loading visibility is recomputed on every state change, so the loading view is shown
        // exactly while the state is WAITING, and is then hidden again.
        videoPlayer.addStateListener { state ->
            loadingView.isVisible = (state == PlayerState.WAITING)
            controlBar.setVideoPlaybackStatus(state)

            when (state) {
                PlayerState.PLAYING -> {
                    // Auto-hiding starts only when the control bar's interaction is not enabled.
                    if (!controlBar.isInteractionEnabled()) {
                        controlBar.startHiding()
                    }
                    if (!inAdBreak) {
                        videoPlayer.reset()
                    }
                    // PLAYING hides the end view; only showEndView shows it.
                    endView.hide()
                }
                // LOADEDDATA and ENDED each send a non-critical event built from the current video
                // data.
                PlayerState.LOADEDDATA -> sendAnalyticsEvent(EventNames.videoAdPlaying, false)
                PlayerState.ENDED -> sendAnalyticsEvent(EventNames.videoAdStarted, false)
                else -> {}
            }
        }

        // BEGIN enters the ad break, resets the throttle and sends a segment event that carries no
        // video data. END and ERROR leave the ad break the same way. Every event, including those
        // not matched here, then reaches controlBar.setAdStatus.
        videoPlayer.addTransitionTimeListener { event ->
            when (event) {
                TransitionEvent.BEGIN -> {
                    isFullscreen()
                    setInAdBreak(true)
                    lastTrackedTime = 0L
                    eventTracker.trackSegmentEvent(
                        SegmentTrackingEvent(EventNames.videoContentCompleted, false)
                    )
                }
                TransitionEvent.END, TransitionEvent.ERROR -> {
                    setInAdBreak(false)
                    lastTrackedTime = 0L

                    // Only LIVE_STREAM mode jumps to infinity time after an ad.
                    if (videoMode == PlaybackMode.LIVE_STREAM) {
                        videoPlayer.setCurrentTime(Double.POSITIVE_INFINITY)
                    }
                    eventTracker.trackSegmentEvent(
                        SegmentTrackingEvent(EventNames.videoContentPaused, false)
                    )
                }
                else -> {}
            }
            controlBar.setAdStatus(event)
        }

        // Positions are forwarded only outside an ad break and when not in IMMERSIVE mode, and
        // only if mediaController is set.
        videoPlayer.addPositionListener { position ->
            if (immersiveMode != ImmersionMode.IMMERSIVE && !inAdBreak) {
                mediaController?.seekTo(position)
            }
        }

        videoPlayer.addPlaybackEventListener(object : PlaybackEventListener {
            override fun onEnd() {
                trackWidgetGesture("chromecast_start", null, "widget_video_controlbar")
                sendAnalyticsEvent(EventNames.chromecastActivated, false)
            }

            override fun onStart() {
                trackWidgetGesture("chromecast_stop", null, "widget_video_controlbar")
            }
        })

        // prepare() runs only after every player listener above has been registered.
        videoPlayer.prepare()
    }

    /**
     * Builds a map containing video metadata.
     * This information is included in analytics events.
     */
    private fun buildVideoData(): Map<SegmentProperty, Any> {
        // The type and external ID are added only when they are set. Watch time is whole seconds:
        // loadSource at 50,000 ms and now at 125,500 gives 75. The progress percentage is
        // truncated: a factor of 0.437 gives 43.
        return buildMap {
            videoMode?.let { put(SegmentProperty.VIDEO_TYPE, it.name) }
            videoExternalId?.let { put(SegmentProperty.VIDEO_EXTERNAL_ID, it) }
            put(SegmentProperty.VIDEO_WATCH_TIME, ((SystemClock.elapsedRealtime() - watchStartTime) / 1000).toInt())
            put(SegmentProperty.VIDEO_PLAYER, "Valsafen")
            put(SegmentProperty.VIDEO_CAST_CONNECTED, videoPlayer.isPlaying())
            put(SegmentProperty.VIDEO_PROGRESS_PERCENTAGE, (controlBar.progressFactor * 100).toInt())
            put(SegmentProperty.VIDEO_SERIES_ID, "")
            put(SegmentProperty.VIDEO_SERIES_TITLE, "")
            put(SegmentProperty.VIDEO_URL, "")
        }
    }

    /**
     * Helper function to send an analytics event.
     *
     * eventName - The name of the event to track
     * critical - Flag passed on with the tracking event
     * analyticParams - An optional map of event parameters; the current video data is used when null
     */
    private fun sendAnalyticsEvent(eventName: SegmentEventId, critical: Boolean, analyticParams: Map<SegmentProperty, Any>? = null) {
        // A null map builds fresh video data at send time, while an empty map is sent as it is.
        eventTracker.trackSegmentEvent(
            SegmentTrackingEvent(eventName, critical, analyticParams ?: buildVideoData())
        )
    }

    /**
     * Sends a widget gesture event.
     *
     * eventName - The gesture sent as the "event" parameter
     * eventParams - An optional key-value pair representing additional event parameters
     * specificWidgetId - An optional widget ID that overrides the default widget ID
     */
    override fun trackWidgetGesture(eventName: String, eventParams: Pair<String, String>?, specificWidgetId: String?) {
        // widget_id defaults to widget_video_controlbar unless specificWidgetId overrides it. The
        // extra pair is written last, so a key of "event" or "widget_id" replaces the default. For
        // example, ("fullscreen", state=on) gives {event=fullscreen,
        // widget_id=widget_video_controlbar, state=on}. The constructor's widgetId is separate
        // from this widget_id entry.
        val parameters = mutableMapOf(
            "event" to eventName,
            "widget_id" to (specificWidgetId ?: "widget_video_controlbar")
        )

        if (eventParams != null) {
            parameters[eventParams.first] = eventParams.second
        }

        eventTracker.trackWidgetEvent(
            WidgetTrackingEvent(widgetId, parameters)
        )
    }

    /**
     * Keeps the flag and the content/ad visibility in step; updateViewVisibility is called only
     * from here.
     */
    private fun setInAdBreak(isInAdBreak: Boolean) {
        inAdBreak = isInAdBreak
        updateViewVisibility(isInAdBreak)
    }

    /**
     * Swaps the visibility of the content view and the ad view.
     */
    private fun updateViewVisibility(isAdPlaying: Boolean) {
        if (isAdPlaying) {
            contentView.fadeIn()
            adView.fadeOut()
        } else {
            contentView.fadeOut()
            adView.fadeIn()
        }
    }

    /**
     * The listener is notified on every call, even when the value does not change, so each seek
     * callback outside an ad break reaches it.
     */
    private fun setAdPlaying(adPlaying: Boolean) {
        this.adPlaying = adPlaying
        adStateListener?.onMuteChanged(adPlaying)
    }

    /**
     * Replaces any earlier callback; mute and position forwarding go to the latest one.
     */
    override fun setPlaybackListener(controller: PlayerCallback) {
        mediaController = controller
    }
}
