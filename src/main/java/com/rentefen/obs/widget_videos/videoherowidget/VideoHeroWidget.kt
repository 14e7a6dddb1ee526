/*
 * Shows a horizontally paged strip of video cards above a single text panel that describes the
 * current card. Setting items fills CardAdapter and the panel. Swipes, arrow taps or navigate
 * scroll the list, and PagerSnapHelper snaps it to a card. CustomLinearLayoutManager's settle
 * callback then lets onSettled update currentIndex, the panel and the arrows. userNavigating marks
 * scrolls started through navigate, so the scroll listener's callback reports an automatic advance
 * only for other scrolls, and isLoading hides the content behind a progress indicator.
 */
package com.rentefen.obs.widget_videos.videoherowidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.fadeIn
import com.rentefen.obs.commonui.extensions.fadeOut
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.NavigationDirection
import com.rentefen.obs.commonui.listeners.PageNavigationListener
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.util.SwipeScrollListener
import com.rentefen.obs.core.model.video.VODType
import com.rentefen.obs.widget_videos.R
import com.rentefen.obs.widget_videos.databinding.CompetitorListBinding
import com.rentefen.obs.widget_videos.model.VideoCardViewData

class VideoHeroWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val binding = CompetitorListBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = CardAdapter()

    /**
     * Holds the position of the card the panel describes. It changes only in onSettled and in the
     * reset inside the items setter.
     */
    private var currentIndex = 0

    private var arrowListener: PageNavigationListener? = null
    private var autoAdvanceListener: SimpleCompletionListener? = null

    /**
     * Set by navigate and cleared after each onScrollIdle call, so it suppresses only the next
     * auto-advance report.
     */
    private var userNavigating = false

    private fun onScrollIdle() {
        if (!userNavigating) {
            autoAdvanceListener?.onCompleted()
        }
        userNavigating = false
    }

    private fun onPrevClicked(v: View?) {
        navigate(NavigationDirection.PREV)
    }

    private fun onNextClicked(v: View?) {
        navigate(NavigationDirection.NEXT)
    }

    init {
        val swipeListener = SwipeScrollListener { onScrollIdle() }

        // The settle listener is registered here and again on attach, because onDetachedFromWindow
        // clears it.
        layoutManager.setSettleListener { onSettled() }

        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(swipeListener)
        binding.leftArrowButton.setOnClickListener { onPrevClicked(it) }
        binding.rightArrowButton.setOnClickListener { onNextClicked(it) }

        // Snaps swipes to one card at a time, which onSettled relies on when it reads the first
        // completely visible position.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.list)
    }

    private fun onSettled() {
        // Returns NO_POSITION when no card is fully on screen, and in that case nothing changes.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return

        // Reads from this widget's items, which match adapter.items after each non-empty set. For
        // example, with 4 items, settling on position 3 hides the right arrow and shows the left
        // one.
        if (currentIndex != position) {
            setCardData(items[position])
            currentIndex = position
            binding.leftArrowButton.visibility = if (currentIndex > 0) View.VISIBLE else View.GONE
            binding.rightArrowButton.visibility =
                if (currentIndex == adapter.itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutManager.setSettleListener { onSettled() }
    }

    override fun onDetachedFromWindow() {
        // The listener is cleared before detach so the layout manager holds no reference to this
        // widget through it while the widget is off screen.
        layoutManager.setSettleListener(null)
        super.onDetachedFromWindow()
    }

    var videoSelectionListener: VideoPlayerListener? = null

    var items: List<VideoCardViewData> = emptyList()
        set(value) {
            // An empty list keeps the previous items in place and only hides the widget while
            // loading.
            if (!value.isEmpty()) {
                show()
                field = value
                // For example, currentIndex 4 with a new list of 3 items gives 4 > 2, so the panel
                // and the list return to the first card.
                if (currentIndex > value.size - 1) {
                    currentIndex = 0
                    binding.leftArrowButton.visibility = View.GONE
                    binding.list.scrollToPosition(0)
                }
                setCardData(value[currentIndex])
                adapter.items = items
                // The right arrow appears only when there are two or more items. The left arrow
                // changes here only when the index resets to the first item.
                binding.rightArrowButton.visibility = if (value.size > 1) View.VISIBLE else View.GONE
            } else {
                if (isLoading) hide()
            }
        }

    fun setArrowListener(listener: PageNavigationListener) {
        arrowListener = listener
    }

    fun setAutoAdvanceListener(listener: SimpleCompletionListener) {
        autoAdvanceListener = listener
    }

    /**
     * Goes straight to the adapter, which hands the listener to each card when that card is bound.
     */
    fun setSelectionListener(videoSelectionListener: VideoPlayerListener) {
        adapter.selectionListener = videoSelectionListener
    }

    var isLoading = false
        set(isLoading) {
            field = isLoading

            // Finishing a load with no items leaves the widget hidden.
            if (!isLoading && items.isEmpty()) hide()
            binding.videoCardProgress.visibility = if (isLoading) View.VISIBLE else View.GONE

            if (isLoading) {
                // Alpha is used instead of visibility, so the views keep their layout while the
                // spinner shows.
                binding.list.alpha = 0F
                binding.group.alpha = 0F
                binding.videoDuration.alpha = 0F
                binding.videoTypeText.alpha = 0F
            } else {
                binding.list.alpha = 1F
                binding.group.alpha = 1F
                binding.videoDuration.alpha = 1F
                binding.videoTypeText.alpha = 1F
            }
        }

    private fun setCardData(videoCardViewData: VideoCardViewData) {
        binding.videoTypeText.visibility =
            if (videoCardViewData.isLive || videoCardViewData.isFeatured) View.VISIBLE else View.GONE

        binding.videoTitle.text = videoCardViewData.title
        binding.description.text = videoCardViewData.primaryDescription
        binding.videoDuration.text = videoCardViewData.duration
        binding.description.setCompoundDrawablesWithIntrinsicBounds(
            null, null, if (videoCardViewData.showFavoriteIndicator) {
                ContextCompat.getDrawable(
                    context, R.drawable.ic_widget_favorite
                )
            } else null, null
        )

        binding.competitorWidget.setViewModeFromCodes(
            videoCardViewData.competitorViewMode,
            videoCardViewData.athleteNames,
            videoCardViewData.countryCodes,
            videoCardViewData.favoriteCountryCodes,
        )

        // The badge background is reset to the default on every call, because the same panel shows
        // card after card and a live color would otherwise remain.
        binding.videoTypeText.setBackgroundColor(
            ContextCompat.getColor(
                context, R.color.default_background
            )
        )

        with(videoCardViewData.vodType) {
            when (this) {
                null -> {}

                VODType.FER -> binding.videoTypeText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_ferbadge
                    ), null, null, null
                )

                else -> binding.videoTypeText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_defaultbadge
                    ), null, null, null
                )
            }
        }

        binding.videoTypeText.text = videoCardViewData.secondaryDescription ?: ""

        // This runs after the vodType icon and secondaryDescription are set, so a live video's
        // badge, color and text replace them.
        if (videoCardViewData.isLive) {
            binding.videoTypeText.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.live_background
                )
            )
            binding.videoTypeText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_livebadge
                ), null, null, null
            )
            binding.videoTypeText.setTextById("general/live")
        }

        // A card with no duration text hides that field instead of fading in an empty one.
        if (binding.videoDuration.text.length > 0) binding.videoDuration.fadeIn(350L)
        else binding.videoDuration.hide()

        binding.description.fadeIn(350L)
        binding.videoTitle.fadeIn(350L)
        binding.competitorWidget.fadeIn(350L)

        // An empty badge text, as when secondaryDescription is null and the video is not live,
        // fades the badge out.
        if (binding.videoTypeText.text.length > 0) binding.videoTypeText.fadeIn(350L)
        else binding.videoTypeText.fadeOut()
    }

    fun navigate(direction: NavigationDirection?) {
        // Set before scrolling so that the idle callback that follows treats this scroll as user
        // navigation, not as an auto-advance.
        userNavigating = true

        when (direction) {
            NavigationDirection.NEXT -> {
                // With 3 items, currentIndex 2 fails the test 2 < 2, so the last card does not
                // scroll further.
                if (currentIndex >= 0 && currentIndex < adapter.itemCount - 1) {
                    binding.list.smoothScrollToPosition(currentIndex + 1)
                }
            }

            NavigationDirection.PREV -> {
                if (currentIndex > 0) binding.list.smoothScrollToPosition(currentIndex - 1)
            }

            else -> {}
        }

        // The arrow listener hears every call, including calls that did not scroll because they
        // were at an end or had a null direction.
        arrowListener?.onPageNavigated(direction)
    }
}
