/*
 * Binds one video card: it starts the play-control animations, wires the play button to request
 * playback of that card's video, and loads the card image with Glide.
 */
package com.rentefen.obs.widget_videos.videoherowidget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.extensions.animateView
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.databinding.ImageTripleBinding
import com.rentefen.obs.widget_videos.model.VideoCardViewData

internal class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The binding is created once per holder and reused across every later bind call.
     */
    private val binding = ImageTripleBinding.bind(itemView)

    fun bind(videoCardViewData: VideoCardViewData, listener: VideoPlayerListener?) {
        binding.playButton.animateView()
        binding.playIcon.animateView()
        // The handler captures the data from this bind, so a recycled holder requests the video it
        // currently shows. With a null listener, a tap does nothing.
        binding.playButton.setClickHandler {
            listener?.let {
                it.onVideoPlayerRequested(
                    VideoPlayerArgs(
                        videoSessionId = videoCardViewData.videoSessionId,
                        vodId = videoCardViewData.vodId,
                        videoType = videoCardViewData.videoType
                    )
                )
            }
        }

        Glide.with(itemView.context)
            .load(videoCardViewData.videoImageUrl)
            .error(R.color.video_card_image)
            .centerCrop()
            .into(binding.thirdImage)
    }
}
