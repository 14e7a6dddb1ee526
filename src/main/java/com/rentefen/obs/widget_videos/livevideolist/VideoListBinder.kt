/*
 * Attaches a new LiveVideosAdapter to the given RecyclerView and forwards row clicks to the
 * optional listener; setItems passes lists straight to the adapter. The click listener is
 * registered in init, before the adapter is attached and before any holder exists, so every holder
 * receives it.
 */
package com.rentefen.obs.widget_videos.livevideolist

import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.widget_videos.model.LiveVideoViewData

class VideoListBinder(listView: RecyclerView, private val videoPlayerListener: VideoPlayerListener?) {

    private val adapter = LiveVideosAdapter()

    init {
        adapter.setClickListener { dispatchClick(it) }

        listView.adapter = adapter
    }

    private fun dispatchClick(videoPlayerArgs: VideoPlayerArgs) {
        videoPlayerListener?.onVideoPlayerRequested(videoPlayerArgs)
    }

    fun setItems(items: List<LiveVideoViewData>) {
        adapter.setItems(items)
    }
}
