/*
 * Binds one LiveVideoViewData to a CompetitorItemBinding row: event and sport names into the text
 * fields, competitor data into the competitor widget, a click handler that requests the video
 * player, and the image into the logo via Glide.
 */
package com.rentefen.obs.widget_videos.livevideolist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.widget_videos.databinding.CompetitorItemBinding
import com.rentefen.obs.widget_videos.model.LiveVideoViewData

class VideoViewHolder(
    itemView: View,
    private val clickListener: VideoPlayerListener?
) : RecyclerView.ViewHolder(itemView) {

    private val binding = CompetitorItemBinding.bind(itemView)

    fun bind(viewData: LiveVideoViewData) {
        binding.name.text = viewData.eventName
        binding.score.text = viewData.sportName

        bindCompetitor(viewData)

        // The handler is replaced on every bind, so a recycled holder reports the data it
        // currently shows; sportDataOnly is true when the session has no stream.
        itemView.setClickHandler {
            clickListener?.onVideoPlayerRequested(
                VideoPlayerArgs(
                    videoSessionId = viewData.videoSessionId,
                    sportDataOnly = !viewData.sessionHasStream
                )
            )
        }

        val imageUrl = viewData.imageUrl
        // Glide loads the image asynchronously and center-crops it into the logo; no request is
        // made when imageUrl is null.
        if (imageUrl != null) {
            Glide
                .with(itemView.context)
                .load(imageUrl)
                .centerCrop()
                .into(binding.logo)
        }
    }

    private fun bindCompetitor(viewData: LiveVideoViewData) {
        binding.competitorWidget.setViewMode(
            viewData.competitorViewMode,
            viewData.competitorsViewData,
            viewData.countryCodes,
            viewData.favoriteCountryCodes
        )

        // The data goes to the widget even in NONE mode; only the widget's visibility depends on
        // the mode.
        if (viewData.competitorViewMode == CompetitorViewMode.NONE) {
            binding.competitorWidget.hide()
        } else {
            binding.competitorWidget.show()
        }
    }
}
