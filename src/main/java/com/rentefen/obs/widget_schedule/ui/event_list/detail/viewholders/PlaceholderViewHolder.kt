package com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_schedule.R

/**
 * ViewHolder for the placeholder item that is shown when there are no items
 */
public class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * There is no bind method. The adapter binds nothing for this row, so the layout is shown as
     * inflated.
     */
    public companion object {
        @LayoutRes
        private val layoutId: Int = R.layout.schedule_placeholder

        @LayoutRes
        public fun getViewType(): Int = layoutId
    }
}
