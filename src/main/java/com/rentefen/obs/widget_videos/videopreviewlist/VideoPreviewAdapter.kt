/*
 * Turns a list of VideoPreview values into RecyclerView rows inflated from video_preview_item,
 * each showing a Glide-loaded image and five text fields. Each holder looks up its views once, and
 * onBindViewHolder fills them and attaches a fresh tap handler. A tap builds VideoPlayerArgs from
 * the tapped preview's session id and vod id and passes them to whichever selectionListener is set
 * at that moment, if any.
 */
package com.rentefen.obs.widget_videos.videopreviewlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.model.VideoPreview

/**
 * Rows of VideoPreviewList; setting items rebinds every row.
 */
internal class VideoPreviewAdapter : RecyclerView.Adapter<VideoPreviewAdapter.PreviewViewHolder>() {

    var items: List<VideoPreview> = emptyList()
        set(value) {
            field = value
            // The field is assigned before notifying because the rebind reads items; without the
            // notify the list would keep the old count and could bind positions past the end of a
            // shorter list.
            notifyDataSetChanged()
        }

    /**
     * Read at tap time, so it may be set after the rows exist.
     */
    var selectionListener: VideoPlayerListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder =
        PreviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_preview_item, parent, false))

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        val preview = items[position]
        holder.bind(preview)
        // Set on every bind so that a recycled holder drops its old handler, and a tap reports the
        // preview bound last, not an earlier row's.
        holder.itemView.setClickHandler {
            selectionListener?.onVideoPlayerRequested(VideoPlayerArgs(videoSessionId = preview.sessionId, vodId = preview.vodId))
        }
    }

    class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are found once per holder and reused over every bind.
         */
        private val image = itemView.findViewById<ImageView>(R.id.previewImage)
        private val eventName = itemView.findViewById<TextView>(R.id.previewEventName)
        private val sports = itemView.findViewById<TextView>(R.id.previewSports)
        private val videoType = itemView.findViewById<TextView>(R.id.previewVideoType)
        private val duration = itemView.findViewById<TextView>(R.id.previewDuration)
        private val timeOfPosting = itemView.findViewById<TextView>(R.id.previewTimeOfPosting)

        fun bind(preview: VideoPreview) {
            // Glide ties the load to the row's context and replaces any earlier request into the
            // same view, so a recycled row does not show an older image.
            Glide.with(itemView.context).load(preview.imageUrl).centerCrop().into(image)
            eventName.text = preview.eventName
            sports.text = preview.sports
            videoType.text = preview.videoType
            duration.text = preview.duration
            timeOfPosting.text = preview.timeOfPosting
        }
    }
}
