/*
 * Feeds a RecyclerView with sticky group headers from one shared item list. setAthleteItems stamps
 * each item with a view type and a running header count, then setItems swaps the list and lets
 * DiffUtil post the changes. The view type picks the holder that onCreateViewHolder builds, and
 * the header count is how the sticky-header calls find and bind the current header.
 */
package com.rentefen.obs.widget_athletes.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.widget_athletes.R
import com.rentefen.obs.widget_athletes.ui.adapter.viewholders.AthleteViewHolder
import com.rentefen.obs.widget_athletes.ui.adapter.viewholders.HeaderViewHolder
import com.shuhart.stickyheader.StickyAdapter

internal class AthleteAdapter(private val headerMode: AthleteListMode?)
    : StickyAdapter<HeaderViewHolder, RecyclerView.ViewHolder>() {

    enum class ViewType(val type: Int) {
        VIEW_TYPE_ATHLETE(1), VIEW_TYPE_HEADER(2)
    }

    private var listener: AthleteSelectionListener? = null
    private var items: List<OptionalIndexedItem> = listOf()

    /**
     * Returns the header count stamped on the item: 0 for an empty list or a negative position,
     * and 1 if no count was stamped. In a list H, A, A, H, A, item 4 gives 2.
     */
    override fun getHeaderPositionForItem(item: Int): Int {
        return when {
            items.isEmpty() || item < 0 -> 0
            else -> items[item].optionalIndex ?: 1
        }
    }

    // Sets each item's view type and gives it the number of headers seen so far as its header index.
    private fun List<OptionalIndexedItem>.markHeaders(): List<OptionalIndexedItem> {
        val updatedItems: MutableList<OptionalIndexedItem> = ArrayList(this.size)
        var headerCount = 0
        // For H, A, A, H, A this gives counts 1, 1, 1, 2, 2 and types 2, 1, 1, 2, 1, and the
        // athlete just above the second header loses its separator.
        onEachIndexed { index, item ->
            when {
                item is AthleteHeaderViewData -> {
                    if (index != 0) {
                        (this[index - 1] as? AthleteViewData)?.showSeparator = false
                    }
                    item.index = ViewType.VIEW_TYPE_HEADER.type
                    headerCount++
                }
                else -> item.index = ViewType.VIEW_TYPE_ATHLETE.type
            }
            item.optionalIndex = headerCount
            updatedItems.add(item)
        }
        // The items are changed in place, so the returned list holds the same objects that were
        // passed in.
        return this
    }

    private fun dispatchDiff(oldList: List<OptionalIndexedItem>, newList: List<OptionalIndexedItem>) {
        DiffUtil.calculateDiff(DiffCallback(oldList, newList)).dispatchUpdatesTo(this)
    }

    fun setListener(listener: AthleteSelectionListener) {
        this.listener = listener
    }

    fun clearListener() {
        listener = null
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        // The header count is raised before it is stamped, so the first item carrying count n is
        // the nth header; if no item carries it, the header is left unbound.
        val optionalItem = items.find { it.optionalIndex == position } ?: return
        if (optionalItem is AthleteHeaderViewData && position != -1) {
            holder.bind(optionalItem)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder =
        onCreateViewHolder(parent, ViewType.VIEW_TYPE_HEADER.type) as HeaderViewHolder

    /**
     * The list is replaced before the diff is dispatched so that binds triggered by the updates
     * read the new items; items passed here directly must already carry their view type.
     */
    fun setItems(updatedItems: List<OptionalIndexedItem>) {
        val oldItems = items
        items = updatedItems
        dispatchDiff(oldItems, updatedItems)
    }

    fun setAthleteItems(athleteListItems: List<OptionalIndexedItem>) {
        val markedItems = athleteListItems.markHeaders()
        setItems(markedItems)
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int = items[position].index

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as AthleteHeaderViewData)
            is AthleteViewHolder -> holder.bind(items[position] as AthleteViewData)
        }
    }

    /**
     * Non-empty payloads go only to athlete holders, with the first payload taken as
     * AthleteViewData; header holders get nothing in that case.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isEmpty() -> onBindViewHolder(holder, position)
            else -> (holder as? AthleteViewHolder)?.bindPayload(payloads[0] as AthleteViewData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == ViewType.VIEW_TYPE_HEADER.type) {
            val viewRes = when(headerMode) {
                AthleteListMode.COUNTRY -> R.layout.athletes_country_header
                AthleteListMode.SPORT -> R.layout.athletes_sport_header
                else -> error("Found a header item with no header mode set.")
            }
            HeaderViewHolder(parent.inflate(viewRes, false))
        } else AthleteViewHolder(parent.inflate(R.layout.athlete_item, false), listener)
    }

    private class DiffCallback(private val oldList: List<OptionalIndexedItem>,
                               private val newList: List<OptionalIndexedItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Headers match on equal non-null names and athletes on equal non-null individual ids; a
         * header and an athlete never match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition] as? AthleteHeaderViewData
            val newItem = newList[newItemPosition] as? AthleteHeaderViewData
            if(oldItem?.name != null && oldItem.name == newItem?.name) return true

            val oldAthlete = oldList[oldItemPosition] as? AthleteViewData
            val newAthlete = newList[newItemPosition] as? AthleteViewData
            if (oldAthlete?.individualId != null && oldAthlete.individualId == newAthlete?.individualId) return true
            return false
        }
    }
}
