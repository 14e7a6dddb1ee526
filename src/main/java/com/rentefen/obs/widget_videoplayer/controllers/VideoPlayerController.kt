/*
 * Declares the contract a video player widget exposes to its host: starting and stopping playback,
 * forwarding lifecycle events, showing or hiding the control bar, loading indicator and end view,
 * and taking the source, start position, markers, tracks, ads and analytics before or during
 * playback. Callers learn about visibility, mute, actions, end of playback, aspect ratio, errors
 * and readiness through the nested single-method listeners and the imported callback types.
 * PlaybackMode tells live streams apart from the two on-demand modes.
 */
package com.rentefen.obs.widget_videoplayer.controllers

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.widget_videoplayer.model.VideoCommentaryViewData
import com.rentefen.obs.widget_videoplayer.ui.ImmersionMode
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.ActionCallback
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.ErrorListener
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.FloatCallback
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.Notifier
import com.npaw.youbora.lib6.plugin.Plugin

interface VideoPlayerController {

    fun play()

    fun stop()

    fun showLoading()

    fun hideControlBar()

    fun showControlBar()

    fun isFullscreen(): Boolean

    /**
     * The limit is given in seconds.
     */
    fun setSeekLimit(seconds: Long)

    /**
     * Retrieve the aspect ratio of the player's video
     */
    fun getAspectRatio(): Float

    fun setPlaybackSpeed(speed: Double)

    fun setAutoPlay(autoplay: Boolean)

    /**
     * The three lifecycle methods let the host pass its own resume, pause and destroy events on to
     * the player.
     */
    fun onResume()

    fun onPause()

    fun onDestroy()

    fun addVisibilityListener(visibilityListener: VisibilityListener)

    fun setControlsVisible(visible: Boolean)

    fun hideLoading()

    fun showEndView()

    fun setStreamType(streamType: StreamType?)

    fun setVideoExternalId(externalId: String?)

    fun setImmersiveMode(immersiveMode: ImmersionMode)

    fun loadSource(manifestUrl: String)

    fun setPlaybackMode(playbackMode: PlaybackMode)

    fun setVideoTrackController(videoTrackController: VideoTrackController)

    fun setAudioTrackController(audioTrackController: QualityController)

    /**
     * Only the event name is required; the interaction pair and the label default to null, so
     * callers can leave them out.
     */
    fun trackWidgetGesture(event: String, interaction: Pair<String, String>? = null, label: String? = null)

    fun setCommentaryTracks(videoCommentaryTracks: List<VideoCommentaryViewData>?)

    fun setPlaybackListener(listener: PlayerCallback)

    fun setMarkers(markers: List<VideoMarkerViewData>?)

    /**
     * The position is nullable, so a caller can pass null instead of a position.
     */
    fun setStartPosition(position: Long?)

    fun setAdConfig(adConfig: VideoAdConfig)

    fun setPosterUrl(posterUrl: String?)

    /**
     * Set or unset the logging of the video player's events.
     *
     * @param isEnabled flag representing if the player's events are logged or not
     */
    fun setLogVideoEvents(isEnabled: Boolean)

    fun setThumbnailPresenter(thumbnailPresenterView: VideoThumbViewData?)

    fun addReadyCallback(listener: Notifier)

    fun addMarker(marker: VideoMarkerViewData)

    fun resetPlayer()

    fun setAdController(controller: AdController)

    fun addAspectRatioListener(listener: FloatCallback)

    fun addErrorListener(listener: ErrorListener)

    fun setActionListener(listener: ActionListener)

    fun setEndListener(listener: EndListener)

    fun setOptionsListener(listener: MuteListener?)

    fun addActionCallback(listener: ActionCallback)

    fun setShowFieldsOfPlay(isEnabled: Boolean)

    fun setShowAdDebugButton(isEnabled: Boolean)

    fun seekToStart()

    /**
     * Plugin comes from the NPAW Youbora library, which is used for playback analytics.
     */
    fun setYouboraPlugin(youboraPlugin: Plugin)

    /**
     * As fun interfaces, these listeners can be passed as Kotlin lambdas, for example
     * setEndListener { }.
     */
    fun interface VisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    fun interface MuteListener {
        fun onMuteChanged(isMuted: Boolean)
    }

    fun interface ActionListener {
        fun onAction()
    }

    fun interface EndListener {
        fun onEnd()
    }

    /**
     * Only LIVE_STREAM has isLive set to true, so code that checks isLive treats FER_VOD and VOD
     * the same way.
     */
    enum class PlaybackMode(val isLive: Boolean) {
        LIVE_STREAM(true),
        FER_VOD(false),
        VOD(false)
    }

}
