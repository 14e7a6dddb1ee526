/*
 * RecyclerView adapter that shows LiveVideoViewData rows, inflating video_list_item for each
 * holder and binding the item at its position. The click listener is handed to holders when they
 * are created, so setClickListener must run before holders exist for every row to receive it.
 * setItems replaces the whole list and refreshes every row.
 */
package com.rentefen.obs.widget_videos.livevideolist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.model.LiveVideoViewData

class LiveVideosAdapter : RecyclerView.Adapter<VideoViewHolder>() {
    private var items: List<LiveVideoViewData> = listOf()
    private var clickListener: VideoPlayerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = parent.inflate(R.layout.video_list_item, false)

        return VideoViewHolder(
            view,
            clickListener
        )
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setClickListener(listener: VideoPlayerListener) {
        clickListener = listener
    }

    fun setItems(value: List<LiveVideoViewData>) {
        items = value
        notifyDataSetChanged()
    }
}
