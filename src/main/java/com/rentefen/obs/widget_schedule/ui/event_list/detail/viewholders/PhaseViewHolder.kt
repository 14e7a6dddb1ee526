/*
 * Shows a phase row by setting the phase item's title on the emptyText view of an
 * EmptyStateBinding bound to the schedule_phase layout. That layout id doubles as the view type,
 * so the adapter inflates it directly and then matches it here.
 */
package com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.data.model.PhaseItemViewData
import com.rentefen.obs.widget_schedule.databinding.EmptyStateBinding

/**
 * ViewHolder to show the current phase in a list of events
 */
public class PhaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = EmptyStateBinding.bind(itemView)

    public fun bind(phaseItem: PhaseItemViewData) {
        binding.emptyText.setText(phaseItem.title)
    }

    public companion object {
        @LayoutRes
        private val layoutId: Int = R.layout.schedule_phase

        @LayoutRes
        public fun getViewType(): Int = layoutId
    }
}
