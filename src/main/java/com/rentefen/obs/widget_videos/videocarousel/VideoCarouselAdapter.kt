/*
 * Backs the video carousel RecyclerView with a list of OptionalIndexedItem entries, and each
 * item's index doubles as its view type. onCreateViewHolder maps that type to a video,
 * featured-video or section holder. onBindViewHolder casts the item to the data class that holder
 * expects and wires its clicks to the stored listeners. Listeners are read only when a click
 * fires, so they may be set before or after setItems.
 */
package com.rentefen.obs.widget_videos.videocarousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.carousel.listener.OnCarouselClickListener
import com.rentefen.obs.commonui.extensions.inflateView
import com.rentefen.obs.commonui.extensions.setWidthRatio
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.listeners.setClickHandler
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.widget_videos.DimenRes
import com.rentefen.obs.widget_videos.model.EndCardViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.videocarousel.viewholders.FeaturedVideoViewHolder
import com.rentefen.obs.widget_videos.videocarousel.viewholders.SectionViewHolder
import com.rentefen.obs.widget_videos.videocarousel.viewholders.VideoViewHolder

/**
 * Adapter which creates/binds view types for [VideoCarouselWidget]
 */
internal class VideoCarouselAdapter(private val compactLayout: Boolean = true): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setItems; each entry's index drives getItemViewType and so the holder
     * chosen for it.
     */
    private var items = emptyList<OptionalIndexedItem>()

    private var videoPlayerListener: VideoPlayerListener? = null
    private var carouselListener: OnCarouselClickListener? = null

    /**
     * Non-zero only when exactly one item is present: one item gives the marginSmall dimension in
     * pixels, while zero or three items give 0f. It reads the current list, so it reflects the
     * last setItems call.
     */
    fun getSingleItemMargin(context: Context): Float {
        return if (items.size == 1) context.resources.getDimension(DimenRes.marginSmall) else 0f
    }

    fun setCarouselListener(listener: OnCarouselClickListener) {
        carouselListener = listener
    }

    fun setVideoPlayerListener(videoPlayerListener: VideoPlayerListener?) {
        this.videoPlayerListener = videoPlayerListener
    }

    /**
     * Stores the list as given and rebinds every row through notifyDataSetChanged, with no diffing
     * between the old and new lists.
     */
    fun setItems(value: List<OptionalIndexedItem>) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The index must equal VideoCardKind.VIDEO.value or FEATURED_VIDEO.value to get a video
     * holder; any other value falls through to SectionViewHolder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].index
    }

    /**
     * Each branch casts the item to the type its holder needs. A VIDEO or FEATURED_VIDEO index on
     * an item that is not VideoCardViewData, or any other index on an item that is not
     * EndCardViewData, throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                val videoCardViewData = items[position] as VideoCardViewData
                // Here the click handler goes on the inner card widget, whereas the section and
                // featured branches attach it to the whole itemView.
                with(holder.binding.videoCardWidget) {
                    // The lambda captures this position's session id, vod id and video type, and
                    // it reads videoPlayerListener at click time, so a null listener makes the
                    // click do nothing.
                    setClickHandler {
                        videoPlayerListener?.onVideoPlayerRequested(
                            VideoPlayerArgs(videoCardViewData.videoSessionId,
                                videoCardViewData.vodId,
                                videoType = videoCardViewData.videoType,
                            )
                        )
                    }
                }
                holder.bindViewData(videoCardViewData)
            }
            is SectionViewHolder -> {
                holder.itemView.setClickHandler {
                    carouselListener?.onClick()
                }
                holder.bindViewData(items[position] as EndCardViewData)
            }
            is FeaturedVideoViewHolder -> {
                val videoCardViewData = items[position] as VideoCardViewData
                holder.itemView.setClickHandler {
                    videoPlayerListener?.onVideoPlayerRequested(
                        VideoPlayerArgs(videoCardViewData.videoSessionId,
                            videoCardViewData.vodId,
                            videoType = videoCardViewData.videoType,
                        )
                    )
                }
                // Computed on each bind, so it follows the item count at the moment the row is
                // bound.
                val marginStart = getSingleItemMargin(holder.itemView.context)
                holder.bindViewData(videoCardViewData, marginStart)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VideoCardViewData.VideoCardKind.VIDEO.value) {
            val itemView = parent.inflateView(VideoViewHolder.layoutId)
            VideoViewHolder(itemView)
        } else if (viewType == VideoCardViewData.VideoCardKind.FEATURED_VIDEO.value) {
            // Inflated against the parent without attaching, so the view gets the parent's layout
            // params, which setWidthRatio and the holder's margin code then adjust.
            val itemView =
                LayoutInflater.from(parent.context).inflate(FeaturedVideoViewHolder.layoutId,
                    parent,
                    false)
            itemView.setWidthRatio(0.90)
            // With compactLayout false, the holder zeroes the start margins of the name and score
            // text.
            FeaturedVideoViewHolder(itemView, keepTextMargins = compactLayout)
        } else {
            // Every unrecognised view type ends here, sized with a 0.55 width ratio against the
            // 0.90 used for featured cards.
            val itemView = parent.inflateView(SectionViewHolder.layoutId)
            itemView.setWidthRatio(0.55)
            SectionViewHolder(itemView)
        }
    }
}
