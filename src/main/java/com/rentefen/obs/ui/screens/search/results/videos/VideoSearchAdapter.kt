/*
 * Shows video search results in a RecyclerView. setItems replaces the whole list and redraws every
 * row, and onCreateViewHolder inflates a row and hands it the current click listener. Each
 * VideoViewHolder fills the image, the texts and the type label from one VideoCardViewData. A tap
 * packs the row's session id, vod id and video type into VideoPlayerArgs for the listener. The
 * listener is handed over when a row is created, so the owner must set it before rows exist for
 * taps to be reported.
 */
package com.rentefen.obs.ui.screens.search.results.videos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.databinding.VideoListItemBinding
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import tv.obs.ovp.bei.R

class VideoSearchAdapter : RecyclerView.Adapter<VideoSearchAdapter.VideoViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so holders already created keep the listener they got, and
     * later set or clear calls reach only holders made afterwards.
     */
    private var videoClickListener: VideoPlayerListener? = null
        private var inflater: LayoutInflater? = null
    private var items: List<VideoCardViewData> = listOf()

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // retrieve inflater for view holders
        inflater?.let {
        } ?: run {
            // Taken from the first parent's context and reused for every later row.
            inflater = LayoutInflater.from(parent.context)
        }

        val view = inflater!!
            .inflate(R.layout.video_search_item, parent, false)
        return VideoViewHolder(view, videoClickListener)
    }

    fun clearClickListener() {
        videoClickListener = null
    }

    fun setClickListener(listener: VideoPlayerListener) {
        this.videoClickListener = listener
    }

    fun setItems(viewData: List<VideoCardViewData>) {
        items = viewData
        // The list is replaced without diffing, so every visible row is rebound; an empty list
        // simply shows no rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class VideoViewHolder(
        itemView: View, private val listener: VideoPlayerListener?
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = VideoListItemBinding.bind(itemView)

        fun bind(viewData: VideoCardViewData) {
            // set the imageview source
            Glide.with(itemView.context)
                .load(viewData.videoImageUrl)
                .into(binding.videoImage)

            // set the content text
            with(binding) {
                videoName.text = viewData.primaryDescription
                eventName.text = viewData.title

                // set the stream content type
                val contentId = viewData.vodCategoryContentId
                if (contentId != null) {
                    videoType.visibility = View.VISIBLE
                    // setTextById is given the category content id directly as the label source.
                    videoType.setTextById(contentId)
                } else {
                    // When vodCategoryContentId is null, videoType is hidden.
                    videoType.visibility = View.GONE
                }
            }

            // set the click listener
            itemView.setOnClickListener {
                // With a null listener the tap does nothing; the handler is replaced on each bind,
                // so a recycled row always reports the item it currently shows.
                listener?.onVideoPlayerRequested(
                    VideoPlayerArgs(
                        videoSessionId = viewData.videoSessionId,
                        vodId = viewData.vodId,
                        videoType = viewData.videoType
                    )
                )
            }
        }

    }
}
