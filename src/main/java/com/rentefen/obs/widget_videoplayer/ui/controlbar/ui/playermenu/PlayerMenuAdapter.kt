/*
 * RecyclerView adapter for the player menu, holding header rows and item rows in one list. Each
 * row's IndexedItem index doubles as its view type: 0 for headers and 1 for items, as fixed by the
 * two view-data classes. onCreateViewHolder makes a header holder for type 0 and an item holder
 * for any other type, handing each holder the current listener. onBindViewHolder then casts the
 * row to the matching class.
 */
package com.rentefen.obs.widget_videoplayer.ui.controlbar.ui.playermenu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.commonui.extensions.inflate

internal class PlayerMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private var items = emptyList<IndexedItem>()
    private var itemListener: OnItemSelectedListener? = null
    
    /**
     * Holders capture the listener when they are created, so it must be set before the list is
     * first laid out; a later call does not reach holders that already exist.
     */
    fun setItemListener(listener: OnItemSelectedListener) {
        itemListener = listener
    }
    
    fun setItems(items: List<IndexedItem>) {
        this.items = items
        // Replaces the whole list and redraws every row, with no diffing.
        notifyDataSetChanged()
    }
    
    override fun getItemCount(): Int {
        return items.size
    }
    
    override fun getItemViewType(position: Int): Int {
        return items[position].index
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // These casts rely on each row's index agreeing with its class, which the data classes
            // below guarantee through their IndexedItem constructor argument.
            holder.bind(items[position] as PlayerMenuHeaderViewData)
        } else if (holder is ItemViewHolder) {
            holder.bind(items[position] as PlayerMenuItemViewData)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.HEADER.type) {
            val view = parent.inflate(HeaderViewHolder.layoutRes, false)
            HeaderViewHolder(view, itemListener)
        } else {
            val view = parent.inflate(ItemViewHolder.layoutRes, false)
            ItemViewHolder(view, itemListener)
        }
    }
    
    enum class ViewType(val type: Int) {
        HEADER(0),
        ITEM(1)
    }
    
    data class PlayerMenuItemViewData(
        val id: String,
        val label: String? = null,
        val contentId: String? = null,
        val isSelected: Boolean? = false
    ) : IndexedItem(ViewType.ITEM.type)
    
    data class PlayerMenuHeaderViewData(
        val label: String? = null,
        val contentId: String? = null,
    ) : IndexedItem(ViewType.HEADER.type)
    
    interface OnItemSelectedListener {
        /**
         * The defaults let a caller report a plain item with a null id by passing no arguments.
         */
        fun onItemSelected(itemId: String? = null, isHeader: Boolean = false)
    }
    
}
