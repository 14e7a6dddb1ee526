/*
 * Shows a horizontal carousel of CarouselItem entries, with a title above it, inside a
 * FrameLayout. Construction inflates the binding, lets XML attributes override the recycler's id,
 * and wires up a CarouselAdapter, a horizontal LinearLayoutManager, a swipe listener and an
 * edge-aware snap helper. Most listener setters pass straight through to the adapter, while swipes
 * are reported through a separately held SimpleCompletionListener. setCarouselItems decides title
 * visibility and swaps the adapter's list. setViewState can only hide the widget.
 */
package com.rentefen.obs.commonui.carousel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.CommonUiResIds
import com.rentefen.obs.commonui.CommonUiStyleables
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.databinding.RecyclerTextLayoutBinding
import com.rentefen.obs.commonui.extensions.getAttributes
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.commonui.listeners.ItemClickListener
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.commonui.listeners.SimpleCompletionListener
import com.rentefen.obs.commonui.listeners.VideoPlayerListener
import com.rentefen.obs.commonui.util.SwipeScrollListener

class CarouselWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val items: List<CarouselItem>) : ViewState()
        object Hidden : ViewState()
    }

    /**
     * The setter copies the value into the adapter, which is what holders read on click.
     * addVideoSelectionListener writes the adapter directly and leaves this property as it was.
     */
    var videoSelectionListener: VideoPlayerListener? = null
        set(value) {
            field = value
            adapter.videoSelectionListener = value
        }

    /**
     * Created empty and kept for the widget's life. setCarouselItems replaces its list, not the
     * adapter.
     */
    private var adapter = CarouselAdapter(emptyList())

    /**
     * Invoked through onCompleted by the SwipeScrollListener added in init. It is read on each
     * swipe, so it can be set at any time.
     */
    private var titleClickListener: SimpleCompletionListener? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Attached to this FrameLayout at inflation, so the title and recycler become children of the
     * widget.
     */
    val binding: RecyclerTextLayoutBinding = RecyclerTextLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Lets a layout give the recycler its own id and falls back to a shared default otherwise.
        // Distinct ids keep saved view state apart when several carousels share a screen.
        context.getAttributes(attrs, CommonUiStyleables.CarouselWidget) {
            binding.recyclerView.id = getResourceId(
                CommonUiStyleables.CarouselWidget_recyclerId,
                CommonUiResIds.carouselRecyclerView
            )
        }

        binding.recyclerView.adapter = adapter
        // Stops the recycler from taking part in nested scrolling with a scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(SwipeScrollListener {
            titleClickListener?.onCompleted()
        })
        // The title starts hidden until setCarouselItems decides whether to show it.
        binding.title.hide()
        EdgeAwareSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    fun addItemClickListener(listener: AthleteSelectionListener) {
        adapter.itemClickListener = listener
    }

    fun addTitleClickListener(listener: ItemClickListener) {
        adapter.titleClickListener = listener
    }

    fun addSportClickListener(listener: ItemDismissListener?) {
        adapter.sportClickListener = listener
    }

    fun setTitleClickListener(listener: SimpleCompletionListener) {
        titleClickListener = listener
    }

    fun addVideoSelectionListener(listener: VideoPlayerListener) {
        adapter.videoSelectionListener = listener
    }

    fun setCarouselItems(carouselItemList: List<CarouselItem>, showTitle: Boolean = true) {
        // The title shows only for a non-empty list with showTitle true. For example, an empty
        // list with showTitle true still hides it.
        if (carouselItemList.isEmpty() || !showTitle) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
        }
        adapter.items = carouselItemList
    }

    fun applyPadding() {
        // getDimension returns pixels as a float, and toInt truncates it before the same value
        // goes on all four sides.
        val padding = context.resources.getDimension(R.dimen.carousel_padding).toInt()
        binding.recyclerView.setPadding(padding, padding, padding, padding)
    }

    fun setCarouselTitleId(contentId: String) {
        binding.title.setTextById(contentId)
    }

    /**
     * Only Hidden does anything, and it hides the whole widget. Loading and Loaded are ignored,
     * and nothing here makes a hidden widget visible again.
     */
    fun setViewState(viewState: ViewState) = when (viewState) {
        is ViewState.Hidden -> hide()
        else -> {}
    }

    // Snaps only while neither the first nor the last item is visible.
    private class EdgeAwareSnapHelper : LinearSnapHelper() {
        /**
         * Returning null means there is no view to snap to, so near either end the list stays
         * where scrolling stops. Layout managers other than LinearLayoutManager always use the
         * default snapping.
         */
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            if (layoutManager is LinearLayoutManager && !isInMiddle(layoutManager)) {
                return null
            }

            return super.findSnapView(layoutManager)
        }

        private fun isInMiddle(manager: LinearLayoutManager): Boolean {
            // If all items fit on screen, both the first and last checks are true and snapping
            // never happens. With an empty list, both find methods return -1 and itemCount - 1 is
            // also -1, so isLast is true.
            val isFirst = manager.findFirstVisibleItemPosition() == 0
            val isLast = manager.findLastVisibleItemPosition() == manager.itemCount - 1
            return !isFirst && !isLast
        }
    }

    private companion object
}
