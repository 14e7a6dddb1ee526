package com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.overview_fragment.list_fragment.adapter.viewholders.AlphabetSectionViewHolder

/**
 * Abstract class for creating RecyclerView adapters.
 */
abstract class AlphabetSectionAdapter : com.shuhart.stickyheader.StickyAdapter<AlphabetSectionViewHolder, RecyclerView.ViewHolder>() {

    /**
     * List of items that will be visible in the RecyclerView. This list can be updated to control which items are visible in the RecyclerView.
     */
    var visibleItems: List<OptionalIndexedItem> = mutableListOf()
        set(value) {
            field = value

            // The new list is stored first, so the counts and types read during the redraw come
            // from it.
            notifyDataSetChanged()
        }

    /**
     * List of all items that should be displayed in the RecyclerView.
     */
    var allItems: List<OptionalIndexedItem> = mutableListOf()

    /**
     *  Returns the size of the visible items list.
     */
    override fun getItemCount(): Int {
        return visibleItems.size
    }

    /**
     * Returns the index of the visible item at the given position.
     *
     * @param position The position of the visible item.
     */
    override fun getItemViewType(position: Int): Int {
        return visibleItems[position].index
    }

    /**
     *  Returns the optional index of the visible item at the given position.
     *
     * @param position The position of the visible item.
     */
    override fun getHeaderPositionForItem(position: Int): Int {
        // A negative position gives 0. An item without an optionalIndex gives 1.
        return if(position >= 0)
            visibleItems[position].optionalIndex ?: 1
        else 0
    }

    /**
     * Returns the view holder for the given parent view group.
     *
     * @param parent The parent view group.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): AlphabetSectionViewHolder =
        createViewHolder(parent, AlphabetSectionViewHolder.layoutId) as AlphabetSectionViewHolder

    /**
     * Looper.myLooper() is null on a thread without a looper, so the adapter must be built on a
     * looper thread. Posted work runs on that thread.
     */
    val handler = Handler(Looper.myLooper()!!)
}
