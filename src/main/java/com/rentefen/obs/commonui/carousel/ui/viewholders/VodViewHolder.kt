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
import kotlin.collections.v

/**
 * Both listeners are optional. When a listener is null, the matching tap does nothing.
 */
class VodViewHolder(
    itemView: View,
    private val videoListener: VideoPlayerListener?,
    private val learnMoreListener: ItemClickListener?,
) : RecyclerView.ViewHolder(itemView) {
    val binding: ButtonGuidelineBinding = ButtonGuidelineBinding.bind(itemView)

    fun bindItem(viewData: CarouselItem.SportExplanationItem) {
        Glide.with(itemView.context).load(viewData.photoUrl).e()
            .into(binding.explanationImage)

        binding.videoDuration.setTextOrGone(viewData.videoDuration)

        // Absent values fall back to an empty string, so a reused view never keeps the previous
        // item's text.
        binding.titleText.text = viewData.sportsNames?.let { v.I(it) } ?: ""
        binding.footerText.text = viewData.title ?: ""
        binding.vodDescription.text = viewData.description ?: ""
        // The description and the learn-more button are shown or hidden together by the same flag.
        binding.vodDescription.isVisible = viewData.isShowFederationLink
        binding.learnMoreButton.isVisible = viewData.isShowFederationLink

        // Tapping the image requests playback by vodId, not by session.
        binding.explanationImage.setClickHandler {
            videoListener?.onVideoPlayerRequested(
                VideoPlayerArgs(
                    vodId = viewData.vodId
                )
            )
        }

        // Passes federationUrl on as it is, even when it is null.
        binding.learnMoreButton.setClickHandler {
            learnMoreListener?.onItemClick(viewData.federationUrl)
        }
    }

    companion object {
        // Layout resource of this item, also used as its view type
        val viewType = R.layout.carousel_vod_item
    }
}
