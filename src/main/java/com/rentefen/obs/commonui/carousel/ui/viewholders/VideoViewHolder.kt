/*
 * Binds a field-of-play carousel entry that opens a video session. The photo loads centre-cropped
 * into the logo image, and the title and description fill the score and name texts. An optional
 * competitor widget is filled and shown, or hidden. A click asks the VideoPlayerListener for
 * playback, passing only the item's session id.
 */
package com.rentefen.obs.commonui.carousel.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.databinding.CompetitorLinearBinding
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.core.model.video.VideoPlayerArgs

class VideoViewHolder(itemView: View, private val videoSelectionListener: VideoPlayerListener) :
    RecyclerView.ViewHolder(itemView) {
    val binding: CompetitorLinearBinding = CompetitorLinearBinding.bind(itemView)

    fun bindItem(carouselItem: CarouselItem.FieldOfPlayItem) {
        Glide.with(itemView.rootView.context).load(carouselItem.photoUrl).centerCrop()
            .into(binding.logoImage)
        binding.scoreText.text = carouselItem.title
        binding.nameText.text = carouselItem.description
        // also returns the non-null data, so the elvis branch runs only when there is no view
        // data. The widget is then hidden rather than left showing a previous item's competitors.
        carouselItem.competitorWidgetViewData?.also {
            binding.competitorWidget.setViewData(it)
            binding.competitorWidget.show()
        } ?: binding.competitorWidget.hide()
        itemView.setOnClickListener {
            videoSelectionListener.onVideoPlayerRequested(
                VideoPlayerArgs(
                    videoSessionId = carouselItem.sessionId
                )
            )
        }
    }

    companion object {
        // Layout resource of this item, also used as its view type
        val viewType = R.layout.carousel_video_item
    }
}
