/*
 * Fills one key-date event row through EventRowBinding, writing the two texts and handing the
 * schedule time to the scheduleTime view.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

import android.view.View
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.databinding.EventRowBinding

internal class KeyDateItemViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * The binding is looked up once per holder and reused on each rebind.
     */
    private val binding = EventRowBinding.bind(view)

    fun bind(viewData: KeyDateItemViewData) {
        binding.subtitleView.text = viewData.title
        binding.titleView.text = viewData.location
        binding.scheduleTime.setViewData(viewData.scheduleTimeViewData)
    }

    companion object {
        val viewType = R.layout.key_date_item
    }
}
