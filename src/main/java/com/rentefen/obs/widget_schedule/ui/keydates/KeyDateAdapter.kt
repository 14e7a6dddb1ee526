/*
 * Shows key-date rows in a RecyclerView, mixing header, event, loading and empty rows.
 * getItemViewType maps each item's class to a layout resource id, onCreateViewHolder inflates that
 * id and picks the holder, and onBindViewHolder fills it.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.inflateLayout

internal class KeyDateAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<ViewData> = emptyList()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // The casts hold only because getItemViewType gave this position the layout of the
        // matching holder; loading and empty rows have nothing to bind.
        when (holder) {
            is KeyDateTextViewHolder -> holder.bind(item as HeaderViewData)
            is KeyDateItemViewHolder -> holder.bind(item as KeyDateItemViewData)
            is LoadingViewHolder, is EmptyViewHolder -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view type is itself a layout resource id, so it is inflated directly.
        val view = parent.inflateLayout(viewType, false)
        return when (viewType) {
            KeyDateTextViewHolder.viewType -> KeyDateTextViewHolder(view)
            KeyDateItemViewHolder.viewType -> KeyDateItemViewHolder(view)
            LoadingViewHolder.viewType -> LoadingViewHolder(view)
            EmptyViewHolder.viewType -> EmptyViewHolder(view)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    fun setItems(value: List<ViewData>) {
        // An empty list becomes one EmptyViewData, so getItemCount returns 1 and position 0
        // inflates key_date_empty_item.
        items = when {
            value.isEmpty() -> listOf(EmptyViewData)
            else -> value
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is HeaderViewData -> KeyDateTextViewHolder.viewType
            is KeyDateItemViewData -> KeyDateItemViewHolder.viewType
            is LoadingViewData -> LoadingViewHolder.viewType
            is EmptyViewData -> EmptyViewHolder.viewType
            else -> throw IllegalStateException("Unknown view data $item")
        }
    }
}
