package com.rentefen.obs.widget_videos.videopreviewlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.EndlessScrollListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.widget_videos.model.VideoPreview

/**
 * Shows video previews in the given list, one row each. A tap asks the selection listener for the
 * player; scrolling near the end tells the scroll listener once, until the next videos are set.
 */
class VideoPreviewList(listView: RecyclerView) {

    private val adapter = VideoPreviewAdapter()
    private val scrollTracker = EndlessScrollListener()

    init {
        listView.layoutManager = LinearLayoutManager(listView.context)
        listView.adapter = adapter
        listView.addOnScrollListener(scrollTracker)
    }

    fun setOnVideoSelectedListener(listener: VideoPlayerListener) {
        adapter.selectionListener = listener
    }

    fun setScrollListener(listener: EndlessScrollListener.Listener) {
        scrollTracker.listener = listener
    }

    fun setVideos(videos: List<VideoPreview>) {
        adapter.items = videos
        scrollTracker.resetLoading()
    }
}
