/*
 * Shows a title and a nested list of event strings inside one row of an outer RecyclerView. Each
 * bindData call sets the title, then installs a fresh LinearLayoutManager and a fresh
 * EventListAdapter fed with the item's eventList. Nothing from a previously bound item is reused
 * by the inner list.
 */
package com.rentefen.obs.commonui.detailinfowidget.detailinfolist.viewholders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.R
import com.rentefen.obs.commonui.databinding.RecyclerListBinding
import com.rentefen.obs.commonui.detailinfowidget.model.SportEventsHeaderInfoViewData
import com.rentefen.obs.commonui.eventlist.EventListAdapter

internal class EventListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = RecyclerListBinding.bind(itemView)

    fun bindData(viewData: SportEventsHeaderInfoViewData) {
        binding.titleText.setTextById(viewData.titleId)
        binding.listView.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            // With nested scrolling off, the inner list does not send nested scroll events to the
            // scrolling parent that encloses it.
            isNestedScrollingEnabled = false
            adapter = EventListAdapter().apply {
                submitList(viewData.eventList)
            }
        }
    }

    companion object {
        @LayoutRes
        val layoutResId = R.layout.recycler_list
    }

}
