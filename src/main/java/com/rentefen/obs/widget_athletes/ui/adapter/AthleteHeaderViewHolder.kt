/*
 * Holds one athlete header row in a RecyclerView and passes AthletesHeaderWidget data straight to
 * the header widget inside the bound layout.
 */
package com.rentefen.obs.widget_athletes.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_athletes.R
import com.rentefen.obs.widget_athletes.databinding.AthletesHeaderWidgetBinding
import com.rentefen.obs.widget_athletes.ui.detailsheader.AthletesHeaderWidget

class AthleteHeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val binding = AthletesHeaderWidgetBinding.bind(itemView)

    /** Layout id of the header item.
     */
    companion object {
        // The layout to inflate for this holder, because the binding in the constructor expects
        // this view hierarchy.
        val layoutId: Int = R.layout.athletes_header_widget

    }

    fun bindHeader(athleteHeaderViewData: AthletesHeaderWidget.AthletesHeaderViewData) {
        binding.headerWidget.setViewData(athleteHeaderViewData)
    }
}
