/*
 * Shows the schedule time of a row that has no session by passing the item's scheduleTimeViewData
 * to the scheduleTime view in EventTimeBinding. The companion's layout id is also the view type,
 * so the adapter inflates that layout for this holder.
 */
package com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.data.model.EmptySessionItemViewData
import com.rentefen.obs.widget_schedule.databinding.EventTimeBinding

/**
 * ViewHolder that shows the schedule time of an item without a session
 */
public class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = EventTimeBinding.bind(itemView)

    public fun bind(viewData: EmptySessionItemViewData) {
        binding.scheduleTime.setViewData(viewData.scheduleTimeViewData)
    }

    /**
     * getViewType returns schedule_content, which the adapter treats as both view type and layout.
     */
    public companion object {
        @LayoutRes
        private val layoutId: Int = R.layout.schedule_content

        @LayoutRes
        public fun getViewType(): Int = layoutId
    }
}
