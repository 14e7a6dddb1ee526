/*
 * Holds a single featured video card. Construction can adjust the item's outer margins and the
 * text start margins. bindViewData then applies an optional loading state, the card data and an
 * elevation.
 */
package com.rentefen.obs.widget_videos.videocarousel.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_videos.DimenRes
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.databinding.VideoCardBinding
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget

/**
 * applyLayoutMargins adds medium horizontal and large vertical item margins, and keepTextMargins
 * false zeroes the start margins of the name and score views. Both take effect once, at
 * construction, not on each bind.
 */
internal class FeaturedVideoViewHolder(itemView: View, applyLayoutMargins: Boolean = false, keepTextMargins: Boolean = false) : RecyclerView.ViewHolder(itemView) {

    private val binding = VideoCardBinding.bind(itemView)

    companion object {
        val layoutId = R.layout.featured_video
    }

    init {
        if (applyLayoutMargins) {
            // Requires itemView to already carry MarginLayoutParams, as it does when inflated
            // against a parent; otherwise the cast throws.
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            with(itemView.context.resources) {
                params.marginStart = getDimension(DimenRes.marginMedium).toInt()
                params.marginEnd = getDimension(DimenRes.marginMedium).toInt()
                params.topMargin = getDimension(DimenRes.marginLarge).toInt()
                params.bottomMargin = getDimension(DimenRes.marginLarge).toInt()
            }
            // Reassigning the params makes the view request a new layout with the changed margins.
            itemView.layoutParams = params
        }
        if(!keepTextMargins) {
            with(binding.videoCardWidget.binding) {
                var params: ViewGroup.MarginLayoutParams = name.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 0
                name.layoutParams = params

                params = score.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 0
                score.layoutParams = params
            }
        }
    }

    /**
     * A null loadingState leaves the progress indicator as it was; Loaded and Empty both hide it,
     * and Loading shows it. The data and elevation are then set on every call, with elevation 0f
     * unless one is given.
     */
    fun bindViewData(videoCardViewData: VideoCardViewData, elevation: Float = 0f, loadingState: VideoCarouselWidget.LoadingState? = null) {
        loadingState?.let {
            when(it) {
                VideoCarouselWidget.LoadingState.Loaded -> {
                    binding.videoCardWidget.hideProgress()
                }
                VideoCarouselWidget.LoadingState.Empty -> {
                    binding.videoCardWidget.hideProgress()
                }
                VideoCarouselWidget.LoadingState.Loading -> {
                    binding.videoCardWidget.showProgress()
                }
            }
        }
        binding.videoCardWidget.setViewData(videoCardViewData)
        binding.videoCardWidget.setElevation(elevation)
    }
}
