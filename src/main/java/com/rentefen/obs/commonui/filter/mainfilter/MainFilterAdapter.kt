/*
 * Lists the main filters, inflating main_filter_layout for every row and binding each
 * FilterViewData to a MainFilterViewHolder. setItems replaces the whole list and redraws all rows.
 * Row clicks go to the listener given through setClickListener.
 */
package com.rentefen.obs.commonui.filter.mainfilter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.extensions.inflate
import com.rentefen.obs.commonui.filter.model.FilterViewData

internal class MainFilterAdapter : RecyclerView.Adapter<MainFilterViewHolder>() {

    private var items: List<FilterViewData> = emptyList()
    /**
     * The listener is read only when a holder is created, so holders made before setClickListener
     * keep whatever listener was set then, or null.
     */
    private var clickListener: OnFilterClickListener? = null

    fun setItems(value: List<FilterViewData>) {
        items = value
        notifyDataSetChanged()
    }

    fun getItems(): List<FilterViewData> {
        return items
    }

    fun setClickListener(listener: OnFilterClickListener) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainFilterViewHolder {
        val view = parent.inflate(R.layout.main_filter_layout, false)
        return MainFilterViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: MainFilterViewHolder, position: Int) {
        holder.bind(items[position])
    }

    internal fun interface OnFilterClickListener {
        fun onFilterClick(filterViewData: FilterViewData)
    }
}
