/*
 * Binds one row that hosts a nested video carousel. It forwards the loading state, the selection
 * callback, the widget config, the videos and the empty-content id to that carousel, in that
 * order.
 */
package com.rentefen.obs.widget_videos.videocarousel.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.databinding.VideoCardListBinding
import com.rentefen.obs.widget_videos.model.VideoCardListViewData
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget

/**
 * The listener comes in at construction and is handed to the carousel again on every bind.
 */
internal class VideoCardListViewHolder(itemView: View, private val videoSelectionListener: VideoPlayerListener) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = VideoCardListBinding.bind(itemView)

    fun bindViewData(videoCardListViewData: VideoCardListViewData, loadingState: VideoCarouselWidget.LoadingState?) {
        loadingState?.let {
            binding.carousel.setLoadingState(it)
        }
        binding.carousel.setSelectionCallback(videoSelectionListener)
        videoCardListViewData.videoCardListWidgetConfig?.let {
            binding.carousel.setViewData(it)
        }
        // A non-null title lets the videos through unless the state is Loading, with isFeatured
        // choosing the featured or standard setter. A null title instead marks the carousel empty
        // whatever the state. The title's own value is not read here.
        videoCardListViewData.title?.let {
            if (loadingState != VideoCarouselWidget.LoadingState.Loading) {
                if (videoCardListViewData.isFeatured) {
                    binding.carousel.setFeaturedVideoCardVideos(videoCardListViewData.videos)
                } else {
                    binding.carousel.setStandardVideoCardVideos(videoCardListViewData.videos)
                }
            }
        } ?: run {
            binding.carousel.setEmptyState(true)
        }
        // Applied after the videos and only when present, so a null id makes no call to the
        // carousel.
        videoCardListViewData.emptyContentId?.let {
            binding.carousel.setEmptyContentId(it)
        }
    }

    companion object {
        val layoutId = R.layout.video_card_list
    }
}
