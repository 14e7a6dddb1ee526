/*
 * Holds a header row of the key-date list and writes the header item's time into its one text
 * view, using its layout resource as view type.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

import android.view.View
import com.rentefen.obs.widget_schedule.R
import com.rentefen.obs.widget_schedule.databinding.TimeFrameBinding

internal class KeyDateTextViewHolder(view: View) : BaseViewHolder(view) {

    private val binding = TimeFrameBinding.bind(view)

    fun bind(viewData: HeaderViewData) {
        binding.textView.text = viewData.time
    }

    companion object {
        val viewType = R.layout.key_date_text_item
    }
}
