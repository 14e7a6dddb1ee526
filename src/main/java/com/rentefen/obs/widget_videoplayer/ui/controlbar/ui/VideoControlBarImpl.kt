/*
 * Player control bar that inflates player_controls into itself, wires every control's click, seek
 * and menu listener in init and then calls clear to reset. Calls from the player side
 * (setSeekRange, updateProgress, setVideoPlaybackStatus) drive the seek bar and play button, and
 * user actions leave through the ControlBarListener given to setControlBarListener. Choices in the
 * settings menu go to the video track controller or the audio controller. Visibility is shared by
 * the interactive flag, the ad status and one delayed hide runnable, and show does nothing while
 * the bar is not interactive.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.widget_videoplayer.controllers.AdController
import com.rentefen.obs.widget_videoplayer.controllers.QualityController
import com.rentefen.obs.widget_videoplayer.controllers.VideoTrackController
import com.rentefen.obs.widget_videoplayer.databinding.PlayerControlsBinding
import com.rentefen.obs.widget_videoplayer.model.VideoCommentaryViewData
import com.rentefen.obs.widget_videoplayer.ui.ImmersionMode
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.VideoPlayButton.PlayButtonState
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu.PlayerMenu
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus

/**
 * The player's control bar (player_controls): play / pause / replay, the seek bar with its
 * timeline markers and preview popup, the live label, fullscreen, fields of play, the ad debug
 * button and the settings menu with the video quality and commentary (audio) choices. Each
 * control reports to the ControlBarListener.
 */
class VideoControlBarImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ControlBar {

    /**
     * Inflating with attachToParent true adds the controls as children of this FrameLayout.
     */
    private val binding = PlayerControlsBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ControlBar.ControlBarListener? = null
    private var videoTrackController: VideoTrackController? = null
    /**
     * Kept so openSettingsMenu can filter them against the audio controller; a null list from
     * setCommentaryTracks becomes empty.
     */
    private var commentaryTracks: List<VideoCommentaryViewData> = emptyList()
    /**
     * Gate for show: while false the bar stays invisible, though hide still works.
     */
    private var interactive = true
    /**
     * Null until updateProgress runs; passed to the popup for timestamp thumbnails.
     */
    private var streamStartTime: Long? = null
    /**
     * A single instance, so removeCallbacks can cancel the delayed hide that startHiding posts.
     */
    private val hideRunnable = Runnable { hide() }

    override var onMenuSelectedListener: ((itemId: String, isSubMenu: Boolean) -> Unit)? = null
    /**
     * Setting null leaves the popup's previous data in place, but onThumbDragged then skips the
     * time update.
     */
    override var thumbnailViewData: VideoThumbViewData? = null
        set(value) {
            field = value
            value?.let { binding.markerPopup.setThumbViewData(it) }
        }
    override var streamType: StreamType? = null
    override var audioTrackController: QualityController? = null
    /**
     * clear restores the retry button from this flag, so the debug button survives a reset.
     */
    override var showAdDebugButton: Boolean = false
        set(value) {
            field = value
            binding.retryButton.isVisible = value
        }
    override var adController: AdController? = null
    override val progressFactor: Float
        get() = binding.seekBar.progressFactor

    init {
        // Both play buttons share one handler, which reads only the primary button's state;
        // setPlayButtonState keeps the two in step.
        binding.playButton.setOnClickListener { onPlayButtonClicked() }
        binding.secondaryPlayButton.setOnClickListener { onPlayButtonClicked() }
        binding.fullscreenButton.setOnClickListener {
            // Reports the button's current fullScreen flag, which setImmersiveMode keeps in line
            // with the immersion mode.
            listener?.onFullscreenToggled(binding.fullscreenButton.fullScreen)
        }
        binding.liveText.setOnClickListener { listener?.onLiveClicked() }
        binding.actionButton.setOnClickListener { listener?.onFieldsOfPlayClicked() }
        binding.retryButton.setOnClickListener { adController?.start() }
        binding.overlayImage.setOnClickListener {
            if (binding.playerMenu.isVisible) binding.playerMenu.hide() else openSettingsMenu()
        }
        binding.seekBar.shouldShowMarkers = true
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

            // Starting a drag cancels any pending hide and shows the bar, so it stays up while
            // dragging.
            override fun onStartTrackingTouch(seekBar: SeekBar) = cancelHiding()

            // The controller seeks to the bar's position when the change reports auto quality.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onQualityChanged(seekBar.progress, true)
            }
        })
        binding.seekBar.videoThumbLocationListener = object : MarkerSeekBar.ThumbLocationListener {
            override fun onThumbDragged(location: Point, progress: Int, max: Int) {
                // Sprite thumbnails get the progress and max to place the frame, timestamp
                // thumbnails get the progress with streamStartTime, and with no thumbnail data
                // only the position below is updated.
                when (thumbnailViewData) {
                    is VideoThumbViewData.SpriteViewData ->
                        binding.markerPopup.setTimeAndPosition(progress.toDouble(), progress, max)
                    is VideoThumbViewData.TimestampViewData ->
                        binding.markerPopup.setTimeAndDuration(progress.toDouble(), streamStartTime)
                    null -> {}
                }
                // Centres the popup over the thumb, e.g. seek bar x 40, thumb at 200 and popup
                // width 120 give x = 40 + 200 - 60 = 180.
                binding.markerPopup.x = binding.seekBar.x + location.x - binding.markerPopup.width / 2f
                binding.markerPopup.resetMarker()
            }

            override fun onThumbReleased() {
                binding.markerPopup.hide()
            }
        }
        binding.seekBar.videoMarkerSelectionListener = object : MarkerSeekBar.VideoMarkerSelectionListener {
            override fun onMarkerSelected(videoMarker: VideoMarkerViewData, location: PointF) {
                binding.markerPopup.showMarker(videoMarker)
            }

            override fun onSelectionCleared() {
                binding.markerPopup.clearMarker()
            }
        }
        binding.playerMenu.itemSelectionListener = object : PlayerMenu.ItemSelectionListener {
            override fun onItemSelected(itemId: String?, menuId: String?) {
                when (menuId) {
                    // A null itemId is ignored; otherwise the menu id decides which controller
                    // receives the choice.
                    MENU_QUALITY -> itemId?.let { videoTrackController?.applyQuality(it) }
                    MENU_AUDIO -> itemId?.let { audioTrackController?.setDefaultQuality(it) }
                }
                // Every non-null item is reported, with isSubMenu true whenever menuId is
                // non-null.
                itemId?.let { onMenuSelectedListener?.invoke(it, menuId != null) }
            }
        }
        // Starts in the reset state: seek bar disabled and empty, popup, live label and
        // fields-of-play button hidden, play button showing PLAY.
        clear()
    }

    private fun onPlayButtonClicked() {
        when (binding.playButton.state) {
            PlayButtonState.PLAY -> listener?.onPlayClicked()
            PlayButtonState.PAUSE -> listener?.onPauseClicked()
            PlayButtonState.REPLAY -> listener?.onReplayClicked()
        }
    }

    private fun setPlayButtonState(state: PlayButtonState) {
        binding.playButton.state = state
        binding.secondaryPlayButton.state = state
    }

    /**
     * The quality menu lists the video track's qualities, the audio menu the commentaries whose
     * track is there; a menu with a single choice is left out.
     */
    private fun openSettingsMenu() {
        val items = mutableListOf<PlayerMenu.MenuItem2>()
        videoTrackController?.let { controller ->
            val qualities = controller.getQualities()
            if (qualities.size > 1) {
                items.add(subMenu(MENU_QUALITY, qualities.map {
                    PlayerMenu.ActionItem(it.label, it.contentId, it.id, controller.selectQuality(it.id))
                }))
            }
        }
        audioTrackController?.let { controller ->
            val tracks = commentaryTracks.filter { controller.isQualityAvailable(it.name) }
            if (tracks.size > 1) {
                items.add(subMenu(MENU_AUDIO, tracks.map {
                    PlayerMenu.ActionItem(it.displayName, null, it.name.orEmpty(), controller.selectQuality(it.name.orEmpty()))
                }))
            }
        }
        // The menu is capped at the bar's current height so it fits inside the player.
        binding.playerMenu.maxHeight = height
        binding.playerMenu.openMenu(PlayerMenu.MenuList(items = items))
        // Keeps the bar visible while the menu is open; the menu opens even when both submenus
        // were left out and items is empty.
        cancelHiding()
        listener?.onSettingsClicked()
    }

    /**
     * One constant serves as id, content id and header, and onItemSelected compares menuId against
     * it.
     */
    private fun subMenu(id: String, items: List<PlayerMenu.MenuItem2>) = PlayerMenu.SubMenuItem(
        contentId = id,
        id = id,
        subMenu = PlayerMenu.MenuList(header = PlayerMenu.MenuItem2(contentId = id), items = items)
    )

    override fun setMarkers(markers: List<VideoMarkerViewData>) {
        binding.seekBar.setVideoMarkers(markers)
        // Forces a redraw so the new marker list shows at once.
        binding.seekBar.invalidate()
    }

    override fun addMarker(marker: VideoMarkerViewData) {
        binding.seekBar.addMarker(marker)
    }

    /**
     * The controller hands over, once the seekable range is known, the stream's start time (epoch
     * milliseconds, which timestamp thumbnails are named by) and the duration in seconds.
     */
    override fun updateProgress(time: Long, currentFactor: Double, bufferedFactor: Double) {
        // The start time is stored even when the factor is NaN, and a NaN factor leaves the
        // duration as it was.
        streamStartTime = time
        if (!currentFactor.isNaN()) {
            binding.seekBar.videoDurationInSecs = currentFactor
        }
    }

    /** The seekable range is known: seeking is possible from now on. */
    override fun onPlay() {
        // Enabled here and disabled again by clear.
        binding.seekBar.isEnabled = true
    }

    override fun onPause() {
        setPlayButtonState(PlayButtonState.PLAY)
    }

    /** Playback starts over: back to the beginning of the bar. */
    override fun onVideoStarted() {
        binding.seekBar.progress = 0
        setPlayButtonState(PlayButtonState.PLAY)
    }

    /** A seek ended: the preview popup goes. */
    override fun onVideoEnded() {
        // Only the preview popup is hidden; the seek position and play button are left as they
        // are.
        binding.markerPopup.hide()
    }

    override fun setControlBarListener(listener: ControlBar.ControlBarListener) {
        this.listener = listener
    }

    override fun setShowFieldsOfPlay(show: Boolean) {
        binding.actionButton.isVisible = show
    }

    override fun setIsLiveStream(isLiveStream: Boolean) {
        binding.liveText.isVisible = isLiveStream
    }

    /**
     * Follows the playhead (in seconds) while the bar is not being dragged; the flag tells that the
     * playhead is at the end (the live edge of a live stream).
     */
    override fun setSeekRange(start: Double, end: Double, isLiveStream: Boolean) {
        // The duration is set only when end is a number and differs from the current one.
        if (!end.isNaN() && end != binding.seekBar.videoDurationInSecs) {
            binding.seekBar.videoDurationInSecs = end
        }
        // While the bar is pressed, the user's drag position wins over the playhead.
        if (!binding.seekBar.isPressed) {
            // Truncated to whole seconds, e.g. 12.9 becomes 12.
            binding.seekBar.progress = start.toInt()
        }
        // The live label is only marked selected here; its visibility comes from setIsLiveStream.
        binding.liveText.isSelected = isLiveStream
    }

    override fun setVideoPlaybackStatus(status: PlayerStatus.PlayerState) {
        when (status) {
            // PLAYING shows PAUSE, PAUSED shows PLAY and ENDED shows REPLAY; any other state
            // leaves the buttons unchanged.
            PlayerStatus.PlayerState.PLAYING -> setPlayButtonState(PlayButtonState.PAUSE)
            PlayerStatus.PlayerState.PAUSED -> setPlayButtonState(PlayButtonState.PLAY)
            PlayerStatus.PlayerState.ENDED -> setPlayButtonState(PlayButtonState.REPLAY)
            else -> {}
        }
    }

    override fun clear() {
        binding.seekBar.setVideoMarkers(emptyList())
        binding.seekBar.progress = 0
        binding.seekBar.isEnabled = false
        binding.markerPopup.hide()
        binding.liveText.hide()
        binding.actionButton.hide()
        // Follows showAdDebugButton rather than hiding, so the debug button stays when enabled.
        binding.retryButton.isVisible = showAdDebugButton
        binding.playerMenu.hide()
        setPlayButtonState(PlayButtonState.PLAY)
    }

    override fun setVideoTrackController(controller: VideoTrackController?) {
        videoTrackController = controller
    }

    override fun setCommentaryTracks(trackItems: List<VideoCommentaryViewData>?) {
        commentaryTracks = trackItems.orEmpty()
    }

    /** The bar is out of the way while an ad plays. */
    override fun setAdStatus(status: PlayerStatus.TransitionEvent) {
        when (status) {
            // END and ERROR go through show, which still respects the interactive flag.
            PlayerStatus.TransitionEvent.BEGIN -> hide()
            PlayerStatus.TransitionEvent.END, PlayerStatus.TransitionEvent.ERROR -> show()
        }
    }

    /** A bar that does not respond (e.g. before a session is live) is not shown either. */
    override fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
        // Storing the flag first matters, since show reads it.
        if (interactive) show() else hide()
    }

    override fun setImmersiveMode(immersionMode: ImmersionMode) {
        binding.fullscreenButton.fullScreen = immersionMode == ImmersionMode.IMMERSIVE
    }

    override fun setAdConfig(adConfig: VideoAdConfig) {
        adController?.setAdConfig(adConfig)
    }

    /** True while the user is at the bar: dragging the seek bar or in the settings menu. */
    override fun isInteractionEnabled(): Boolean =
        binding.seekBar.isPressed || binding.playerMenu.isVisible

    override fun onDestroy() {
        // The pending delayed hide is cancelled first, so it does not run after the bar is torn
        // down.
        removeCallbacks(hideRunnable)
        adController?.onDestroy()
        videoTrackController?.onDestroy()
        audioTrackController?.onDestroy()
    }

    override fun show() {
        // isInvisible keeps the bar's layout space while hidden, so the player does not reflow.
        if (interactive) {
            isInvisible = false
        }
    }

    override fun hide() {
        isInvisible = true
    }

    override fun startHiding(immediate: Boolean) {
        removeCallbacks(hideRunnable)
        // Removing first leaves at most one pending hide, e.g. calls at 0 ms and 2000 ms hide the
        // bar at 5000 ms.
        if (immediate) hide() else postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    override fun cancelHiding() {
        // Cancels the pending hide and shows the bar, unless the bar is not interactive.
        removeCallbacks(hideRunnable)
        show()
    }

    companion object {
        private const val HIDE_DELAY_MS = 3000L
        private const val MENU_QUALITY = "videoplayer/menu.quality"
        private const val MENU_AUDIO = "videoplayer/menu.audio"
    }
}
