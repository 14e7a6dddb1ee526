/*
 * Defines the contract between the video player and its control bar: the player pushes state in
 * (markers, progress, play and pause, start and end of a video, stream type, seek range, ad
 * status, track controllers, immersion mode) and the bar reports user actions back through
 * ControlBarListener and the menu callback. The bar's visibility is driven by show, hide,
 * startHiding and cancelHiding, while clear and onDestroy are separate calls. Only signatures are
 * declared here, so the behavior of each call belongs to the implementing class.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui

import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.widget_videoplayer.controllers.AdController
import com.rentefen.obs.widget_videoplayer.controllers.QualityController
import com.rentefen.obs.widget_videoplayer.controllers.VideoTrackController
import com.rentefen.obs.widget_videoplayer.model.VideoCommentaryViewData
import com.rentefen.obs.widget_videoplayer.ui.ImmersionMode
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.videothumb.VideoThumbViewData
import com.rentefen.obs.widget_videoplayer.ui.videoplayer.PlayerStatus

interface ControlBar {
    
    /**
     * setMarkers takes the whole marker list, whereas addMarker takes a single marker.
     */
    fun setMarkers(markers: List<VideoMarkerViewData>)
    fun addMarker(marker: VideoMarkerViewData)
    /**
     * Takes the playback time as a Long and the current and buffered positions as two separate
     * Double factors.
     */
    fun updateProgress(time: Long, currentFactor: Double, bufferedFactor: Double)
    
    fun onPlay()
    fun onPause()
    
    fun onVideoStarted()
    fun onVideoEnded()
    
    var thumbnailViewData: VideoThumbViewData?
    
    var onMenuSelectedListener: ((itemId: String, isSubMenu: Boolean) -> Unit)?
    fun setControlBarListener(listener: ControlBarListener)
    
    val progressFactor: Float
    
    fun setShowFieldsOfPlay(show: Boolean)
    
    var streamType: StreamType?
    fun setIsLiveStream(isLiveStream: Boolean)
    
    fun setSeekRange(start: Double, end: Double, isLiveStream: Boolean)
    
    fun setVideoPlaybackStatus(status: PlayerStatus.PlayerState)
    
    fun clear()
    
    fun setVideoTrackController(controller: VideoTrackController?)
    
    var audioTrackController: QualityController?
    
    fun setCommentaryTracks(trackItems: List<VideoCommentaryViewData>?)
    
    /**
     * Show or hide the button for opening the ad debug overlay.
     */
    var showAdDebugButton: Boolean
    
    fun setAdStatus(status: PlayerStatus.TransitionEvent)
    
    /**
     * Set whether the available controls should respond to user interaction.
     */
    fun setInteractive(interactive: Boolean)
    
    fun setImmersiveMode(immersionMode: ImmersionMode)
    
    var adController: AdController?
    fun setAdConfig(adConfig: VideoAdConfig)
    
    fun isInteractionEnabled(): Boolean
    
    fun onDestroy()
    
    fun show()
    fun hide()
    /**
     * immediate defaults to false, so callers may call startHiding() without an argument.
     */
    fun startHiding(immediate: Boolean = false)
    fun cancelHiding()
    
    interface OnMenuSelectedListener {
        fun onMenuItemSelected(itemId: String?, isFinalSelection: Boolean)
    }
    
    /**
     * Callbacks for user actions on the bar; onQualityChanged passes the chosen quality index
     * together with whether automatic quality was in use.
     */
    interface ControlBarListener {
        fun onCloseClicked()
        fun onPauseClicked()
        fun onLiveClicked()
        fun onFullscreenToggled(checked: Boolean)
        fun onFieldsOfPlayClicked()
        fun onPlayClicked()
        fun onSettingsClicked()
        fun onQualityChanged(qualityIndex: Int, wasAutomatic: Boolean)
        fun onReplayClicked()
    }
    
}
