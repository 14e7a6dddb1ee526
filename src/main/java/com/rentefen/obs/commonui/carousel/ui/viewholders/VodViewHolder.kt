/*
 * Binds a sport-explanation carousel entry that has a video background and an optional federation
 * link. The background image and duration label are set first, followed by the sports, title and
 * description texts, where null becomes empty text. Tapping the background requests playback by
 * vod id. The action button passes the federation URL to the learn-more listener. Either listener
 * may be null, in which case that tap does nothing.
 */
package com.rentefen.obs.commonui.carousel.ui.viewholders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.databinding.ButtonGuidelineBinding
import com.rentefen.obs.commonui.listeners.ItemClickListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.commoncode.util.extensions.setTextOrGone
import com.rentefen.obs.core.model.video.VideoPlayerArgs

class VodViewHolder(
    itemView: View,
    private val videoListener: VideoPlayerListener?,
    private val learnMoreListener: ItemClickListener?,
) : RecyclerView.ViewHolder(itemView) {
    val binding: ButtonGuidelineBinding = ButtonGuidelineBinding.bind(itemView)

    fun bindItem(viewData: CarouselItem.SportExplanationItem) {
        Glide.with(itemView.context).load(viewData.photoUrl).centerCrop()
            .into(binding.backgroundImage)

        binding.priceText.setTextOrGone(viewData.videoDuration)

        // With no arguments, joinToString separates names by a comma and a space, so sports A and
        // B read "A, B".
        binding.titleText.text = viewData.sportsNames?.joinToString() ?: ""
        binding.footerText.text = viewData.title ?: ""
        binding.descriptionText.text = viewData.description ?: ""
        // The description and the action button follow the same flag, so they are always visible
        // or gone together.
        binding.descriptionText.isVisible = viewData.showFederationLink
        binding.actionButton.isVisible = viewData.showFederationLink

        binding.backgroundImage.setClickHandler {
            videoListener?.onVideoPlayerRequested(
                VideoPlayerArgs(
                    vodId = viewData.vodId
                )
            )
        }

        binding.actionButton.setClickHandler {
            learnMoreListener?.onItemClick(viewData.federationUrl)
        }
    }

    companion object {
        // Layout resource of this item, also used as its view type
        val viewType = R.layout.carousel_vod_item
    }
}
