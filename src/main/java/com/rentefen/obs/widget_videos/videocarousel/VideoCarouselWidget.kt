/*
 * Horizontal carousel of video cards with a title, a view-all button and an empty-state text.
 * setViewData stores a VideoCardListConfigViewData that later decides whether the first card turns
 * dark, whether an end card is appended and whether the view-all button shows, so it should be
 * called before any card list arrives. Featured and standard lists both go through setVideoCards,
 * which copies the list, restyles the first card, appends the end card, tags each item's kind,
 * hands the stored listeners to the adapter and hides the widget when the list is empty. A
 * SwipeScrollListener on the list forwards its callback to the scroll-end listener.
 */
package com.rentefen.obs.widget_videos.videocarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.carousel.listener.OnCarouselClickListener
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.util.SwipeScrollListener
import com.rentefen.obs.widget_videos.DimenRes
import com.rentefen.obs.widget_videos.StyleRes
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.databinding.VideoCarouselBinding
import com.rentefen.obs.widget_videos.model.EndCardViewData
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData.CardStyle
import com.rentefen.obs.widget_videos.model.VideoCardViewData.VideoCardKind
import com.rentefen.obs.widget_videos.model.WidgetUiMode

open internal class VideoCarouselWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var scrollEndListener: SimpleCompletionListener? = null

    var selectionListener: VideoPlayerListener? = null

    /**
     * Null until setViewData; while null, the end card and the view-all button default to shown
     * and the first card is not restyled.
     */
    private var currentViewData: VideoCardListConfigViewData? = null

    val binding: VideoCarouselBinding =
        VideoCarouselBinding.inflate(LayoutInflater.from(context), this, true)
    private var carouselListener: OnCarouselClickListener? = null
    /**
     * Private, so subclasses cannot reach it; GamesVideoCarouselWidget binds its own adapter to
     * the list instead.
     */
    private val adapter = VideoCarouselAdapter()

    /**
     * Open so a subclass can supply another snapper; this class attaches it only in setVideoCards,
     * again on every call.
     */
    open var snapHelper: SnapHelper = LinearSnapHelper()

    init {
        with(binding) {
            viewAllButton.setOnClickListener {
                // The lambda reads viewAllListener only at click time. That matters because the
                // field's null initialiser runs after this init block, being declared further
                // down.
                viewAllListener?.onViewAllClicked()
            }
            videoList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        binding.videoList.addOnScrollListener(SwipeScrollListener {
            scrollEndListener?.onCompleted()
        })
        binding.videoList.adapter = adapter
    }

    fun setScrollEndListener(listener: SimpleCompletionListener) {
        scrollEndListener = listener
    }

    fun setSelectionCallback(listener: VideoPlayerListener) {
        selectionListener = listener
    }

    fun setViewAllListener(listener: ViewAllListener) {
        viewAllListener = listener
    }

    private fun setVideoCardsTitleById(id: String) {
        binding.videoCardsTitle.setTextById(id)
    }

    private var viewAllListener: ViewAllListener? = null

    fun interface ViewAllListener {
        fun onViewAllClicked()
    }

    /**
     * The three background views are hidden, so the colour set next only shows if another call
     * shows them again. The title takes the games text appearance and the container loses its
     * bottom padding.
     */
    fun applyGamesStyle() {
        hide(binding.greyBackgroundTop)
        hide(binding.greyBackgroundBottom)
        hide(binding.featuredBottomBackground)

        val color = ContextCompat.getColor(context, R.color.grey_background)
        binding.greyBackgroundTop.setBackgroundColor(color)
        binding.greyBackgroundBottom.setBackgroundColor(color)
        binding.videoCardsTitle.setTextAppearance(StyleRes.id)
        binding.container.setPaddingRelative(
            binding.container.paddingStart,
            binding.container.paddingTop,
            binding.container.paddingEnd,
            0
        )
    }

    /**
     * topStrip matters only outside GAMES and WATCH_ONDEMAND. True gives both strips the
     * highlighted colour and also colours the empty text and the featured bottom background; false
     * gives the standard colour and leaves those two untouched.
     */
    fun applyStyle(topStrip: Boolean, widgetUiMode: WidgetUiMode) {
        when (widgetUiMode) {
            WidgetUiMode.GAMES -> {
                applyGamesStyle()
            }
            // This mode only shows views and changes no colours.
            WidgetUiMode.WATCH_ONDEMAND -> {
                show(binding.greyBackgroundTop)
                show(binding.videoCardsTitle)
                show(binding.viewAllButton)

            }
            else -> {
                val color = ContextCompat.getColor(
                    context,
                    if (topStrip) R.color.highlighted_background else R.color.standard_background
                )
                binding.greyBackgroundTop.setBackgroundColor(color)
                binding.greyBackgroundBottom.setBackgroundColor(color)

                if (topStrip) {
                    binding.emptyText.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.standard_background
                        )
                    )
                    binding.featuredBottomBackground.setBackgroundColor(color)
                }
            }
        }
    }

    fun setVideoCards(
        videos: List<OptionalIndexedItem>,
        kind: VideoCardKind
    ) {
        // The list is copied so the caller's list never gains the end card. The items are shared,
        // though, so their index is still rewritten.
        val localVideos = videos.toMutableList()
        styleFirstCardDark(localVideos)
        prepareCards(localVideos, kind)
        // A null listener is skipped, leaving whatever listener the adapter already holds.
        selectionListener?.let { adapter.setVideoPlayerListener(it) }
        carouselListener?.let { adapter.setCarouselListener(it) }
        adapter.setItems(localVideos)
        snapHelper.attachToRecyclerView(binding.videoList)
        // Emptiness is judged on the caller's list, which is empty exactly when the copy is,
        // because an end card is only added to a non-empty list.
        setEmptyState(videos.isEmpty())

    }

    /**
     * An empty list gets no end card. For example, three videos with no config, or with
     * showEndCard true, become four items: three tagged with kind.value and one EndCardViewData
     * tagged END_CARD. Its header copies whatever title is on screen now, so the title from
     * setViewData must already be set.
     */
    fun prepareCards(
        videos: MutableList<OptionalIndexedItem>,
        kind: VideoCardKind
    ) {
        // Without a config the end card is shown by default
        if (videos.isNotEmpty() && (currentViewData == null || currentViewData?.showEndCard == true)) {
            videos.add(EndCardViewData(
                headerText = binding.videoCardsTitle.text.toString(),
                isFeaturedVideosEndCard = currentViewData?.isFeaturedVideosEndCard == true,
                titleContentId = CONTENT_ID_PREVIEW_DESCRIPTION
            ))
        }
        // Any item that is not a VideoCardViewData is tagged as an end card, including ones the
        // caller passed in.
        videos.forEach {
            it.index =
                if (it is VideoCardViewData) kind.value else VideoCardKind.END_CARD.value
        }
    }

    /**
     * Acts only when a config is set, firstFeatured is true and the first item is a
     * VideoCardViewData. That item is replaced by a copy with the DARK style, so the caller's
     * object keeps its own style.
     */
    fun styleFirstCardDark(videos: MutableList<OptionalIndexedItem>) {
        currentViewData?.let {
            if (it.firstFeatured) {
                videos.getOrNull(0)?.let { video ->
                    if (video is VideoCardViewData) {
                        videos[0] = video.copy(styleState = CardStyle.DARK)
                    }
                }
            }
        }
    }

    fun setViewAllButtonVisible(visible: Boolean) {
        binding.viewAllButton.visibility = if (visible) VISIBLE else GONE
    }

    fun setCarouselListener(listener: OnCarouselClickListener?) {
        carouselListener = listener
    }

    fun setCardTopBackgroundColor(color: Int) {
        binding.greyBackgroundBottom.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setEmptyContentId(id: String) {
        binding.emptyText.setTextById(id)
    }

    /**
     * True hides the whole widget along with its list and button. False shows the list and
     * recomputes the button from the config, which overrides any earlier setViewAllButtonVisible
     * call.
     */
    fun setEmptyState(value: Boolean) {
        visibility = if (value) GONE else VISIBLE
        binding.videoList.visibility = if (value) GONE else VISIBLE
        binding.viewAllButton.visibility =
            if (!value && (currentViewData == null || currentViewData?.showViewAllButton == true)) VISIBLE else GONE
    }

    open fun setFeaturedVideoCardVideos(videos: List<OptionalIndexedItem>) {
        setVideoCards(
            videos,
            VideoCardKind.FEATURED_VIDEO
        )
    }

    /**
     * Loading and Loaded change nothing; only Empty acts, by hiding the widget.
     */
    fun setLoadingState(loadingState: LoadingState) {
        when (loadingState) {
            LoadingState.Loading -> {
            }
            LoadingState.Loaded -> {
            }
            LoadingState.Empty -> {
                setEmptyState(true)
            }
        }
    }

    fun setStandardVideoCardVideos(videos: List<OptionalIndexedItem>) {
        setVideoCards(videos, VideoCardKind.VIDEO)
        binding.videoList.setHasFixedSize(true)
        // getDimension returns pixels as a float, and toInt truncates them; the result replaces
        // any padding from the layout on both sides.
        val paddingW =
            binding.videoList.context.resources.getDimension(DimenRes.paddingSmall).toInt()
        binding.videoList.setPadding(paddingW, 0, paddingW, 0)
    }

    sealed class LoadingState {
        object Loading : LoadingState()
        object Loaded : LoadingState()
        object Empty : LoadingState()
    }

    /**
     * The config is stored first so later card updates read it, and showBackground serves as the
     * top-strip flag. When both titleId and title are set, the literal title wins because it is
     * applied last.
     */
    fun setViewData(viewData: VideoCardListConfigViewData) {
        currentViewData = viewData
        applyStyle(viewData.showBackground, viewData.widgetUiMode)
        setViewAllButtonVisible(viewData.showViewAllButton)
        viewData.titleId?.let { setVideoCardsTitleById(it) }
        viewData.title?.let { binding.videoCardsTitle.text = it}

    }

    companion object {
        /**
         * Content id given to every end card for its title text.
         */
        private const val CONTENT_ID_PREVIEW_DESCRIPTION = "ondemand/video.preview.description"
    }
}
