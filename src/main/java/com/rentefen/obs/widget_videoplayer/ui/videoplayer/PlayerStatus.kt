/*
 * Contract for a video player. Callers load a source with an optional MIME type, control playback
 * with play, pause, stop, seekTo, prepare and reset, and read duration, aspect ratio and
 * isPlaying. Observers register through the add methods for readiness, playback start and end,
 * errors, state, position, aspect ratio, seek and transition events, each typed by a nested
 * callback interface or a shared callback type. As a LifecycleListener it also takes pause, resume
 * and destroy calls.
 */
package com.rentefen.obs.widget_videoplayer.ui.videoplayer

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.npaw.youbora.lib6.plugin.Plugin

interface PlayerStatus : LifecycleListener {
    interface PlaybackEventListener {
        fun onStart()
        fun onEnd()
    }

    fun interface StateListener {
        fun onState(playerState: PlayerState)
    }

    fun play()
    fun stop()
    fun pause()
    fun seekTo(value: Double)
    fun prepare()
    fun reset()

    fun setCurrentTime(currentTime: Double)

    var autoPlay: Boolean
    fun setAdConfig(adConfig: VideoAdConfig)

    var shouldLogVideoEvents: Boolean

    val duration: Double
    fun isPlaying(): Boolean

    fun loadSource(source: String, mime: String?)

    fun addReadyCallback(action: Notifier)
    fun addActionCallback(action: ActionCallback)
    fun addPlaybackEventListener(listener: PlaybackEventListener)
    /**
     * Takes a SeekStateListener, so listeners registered here receive SeekState values.
     */
    fun addLifecycleListener(listener: SeekStateListener)
    fun addErrorListener(listener: ErrorListener)
    fun addStateListener(listener: StateListener)
    fun addPositionListener(listener: LongCallback)
    fun addAspectRatioListener(listener: FloatCallback)

    var youboraPlugin: Plugin?
    fun addSeekListener(listener: SeekListener)
    fun addTransitionTimeListener(listener: TransitionListener)

    val videoAspectRatio: Float

    fun interface SeekStateListener {
        fun onSeekState(seekState: SeekState)
    }

    fun interface SeekListener {
        fun onSeek(position: Double, siteDrivenSeek: Boolean)
    }

    fun interface TransitionListener {
        fun onTransition(transitionEvent: TransitionEvent)
    }

    enum class PlayerState {
        LOADEDDATA, WAITING, CANPLAY, PLAYING, PAUSED, ENDED
    }

    enum class SeekState {
        SEEKABLE, SEEKED, SEEKING
    }

    enum class TransitionEvent {
        BEGIN, END, ERROR
    }
}
