/*
 * FrameLayout that switches between an empty state and a RecyclerView of live videos. setVideos
 * sends an empty list to showEmptyState, and a non-empty one to VideoListBinder and then
 * showVideos. Row clicks pass from the binder to dispatchVideoClick and on to the listener from
 * setVideoClickListener, so clicks before a listener is set are dropped.
 */
package com.rentefen.obs.widget_videos.livevideolist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.extensions.showDelayed
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.widget_videos.databinding.VideoListBinding
import com.rentefen.obs.widget_videos.model.LiveVideoViewData

/**
 * Shows a list of livestreams
 */
class LiveVideosWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VideoListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The lambda reads videoClickListener only when a click arrives, so the listener may be set
     * after construction.
     */
    private val presenter = VideoListBinder(binding.watchVideosList) { dispatchVideoClick(it) }

    private var videoClickListener: VideoPlayerListener? = null

    init {
        setLiveIndicatorVisible(false)
    }

    private fun dispatchVideoClick(videoPlayerArgs: VideoPlayerArgs) {
        videoClickListener?.onVideoPlayerRequested(videoPlayerArgs)
    }

    fun showEmptyState(visible: Boolean, liveIndicatorVisible: Boolean) {
        setLiveIndicatorVisible(liveIndicatorVisible)

        binding.emptyList.show()
        binding.watchVideosList.hide()
        // Runs after setLiveIndicatorVisible, so the divider stays hidden even when
        // liveIndicatorVisible is true.
        binding.divider.hide()

        visibility = if (visible) VISIBLE else GONE
    }

    fun hideProgress() {
        binding.liveVideosWidgetProgress.hide()
    }

    fun setVideoClickListener(listener: VideoPlayerListener) {
        videoClickListener = listener
    }

    /**
     * visible and liveIndicatorVisible only apply to the empty case; a non-empty list always shows
     * the widget and the live indicator.
     */
    fun setVideos(liveVideoViewData: List<LiveVideoViewData>, visible: Boolean = true, liveIndicatorVisible: Boolean = false) {
        if (liveVideoViewData.isEmpty()) {
            showEmptyState(visible, liveIndicatorVisible)
            return
        } else {
            presenter.setItems(liveVideoViewData)
            showVideos()
        }
    }

    fun showVideos() {
        show()
        setLiveIndicatorVisible(true)

        binding.emptyList.hide()

        binding.watchVideosList.showDelayed()
    }

    fun setLiveIndicatorVisible(visible: Boolean) {
        binding.liveIndicator.visibility = if (visible) VISIBLE else GONE
        binding.divider.visibility = if (visible) VISIBLE else GONE
    }

    fun showProgress() {
        binding.liveVideosWidgetProgress.show()
    }
}
