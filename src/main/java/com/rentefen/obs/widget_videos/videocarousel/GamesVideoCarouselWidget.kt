/*
 * Games-mode carousel that swaps in its own LinearSnapHelper and its own full-size
 * VideoCarouselAdapter in place of the base class's private one. It shows one blank featured card
 * from construction. Each setFeaturedVideoCardVideos call tags every item as a featured video or
 * an end card, replaces the adapter's items and hides the widget when the list is empty.
 */
package com.rentefen.obs.widget_videos.videocarousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData.VideoCardKind

internal class GamesVideoCarouselWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoCarouselWidget(context, attrs, defStyleAttr) {

    override var snapHelper: SnapHelper = LinearSnapHelper()

    val adapter = VideoCarouselAdapter(compactLayout = false)

    init {
        snapHelper.attachToRecyclerView(binding.videoList)
        // The start padding is set to the current end padding so the list is inset evenly, and top
        // and bottom padding are cleared.
        binding.videoList.setPaddingRelative(
            binding.videoList.paddingEnd,
            0,
            binding.videoList.paddingEnd,
            0
        )
        // Seeds one empty VideoCardViewData tagged as featured, so the list has a card before the
        // first setFeaturedVideoCardVideos call.
        adapter.setItems(listOf(VideoCardViewData().apply { index = VideoCardKind.FEATURED_VIDEO.value }))
        binding.videoList.adapter = adapter
    }

    override fun setFeaturedVideoCardVideos(videos: List<OptionalIndexedItem>) {
        with(adapter) {
            // The listener is read on every call because it may be set after construction; it can
            // still be null here.
            setVideoPlayerListener(selectionListener)
            videos.forEach {
                // Unlike the base prepareCards, no end card is appended; only items that are not
                // VideoCardViewData get the END_CARD kind.
                it.index =
                    if (it is VideoCardViewData) VideoCardKind.FEATURED_VIDEO.value else VideoCardKind.END_CARD.value
            }
            setItems(videos)
        }
        binding.videoList.adapter = adapter
        setEmptyState(videos.isEmpty())
    }
}
