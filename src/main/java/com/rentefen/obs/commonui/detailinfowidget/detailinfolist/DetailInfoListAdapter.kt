/*
 * Feeds a RecyclerView from a list holding two view data classes and picks a holder by each item's
 * class. getItemViewType returns the matching holder's layout id. onCreateViewHolder inflates that
 * same id and builds the holder. onBindViewHolder casts the item at the position to that holder's
 * data type. submitItems swaps the whole list and redraws every row.
 */
package com.rentefen.obs.commonui.detailinfowidget.detailinfolist

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.detailinfowidget.detailinfolist.viewholders.DetailInfoViewHolder
import com.rentefen.obs.commonui.detailinfowidget.detailinfolist.viewholders.EventListViewHolder
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.detailinfowidget.model.SportEventsHeaderInfoViewData
import com.rentefen.obs.commonui.extensions.inflateView

class DetailInfoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<OptionalIndexedItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(value: List<OptionalIndexedItem>) {
        this.items = value

        // The list is replaced whole, with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any other item class throws, so submitted lists may hold only these two types.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is DetailInfoViewData -> DetailInfoViewHolder.layoutResId
        is SportEventsHeaderInfoViewData -> EventListViewHolder.layoutResId
        else -> throw IllegalStateException("Unknown view data at position: $position")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holder kind and item class are both derived from the same view type, so each cast
        // matches the item at that position.
        when (holder) {
            is EventListViewHolder -> holder.bindData(items[position] as SportEventsHeaderInfoViewData)
            is DetailInfoViewHolder -> holder.bindData(items[position] as DetailInfoViewData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DetailInfoViewHolder.layoutResId -> DetailInfoViewHolder(parent.inflateView(viewType))
            EventListViewHolder.layoutResId -> EventListViewHolder(parent.inflateView(viewType))
            else -> throw IllegalStateException("Type $viewType is not supported")
        }
    }
}
