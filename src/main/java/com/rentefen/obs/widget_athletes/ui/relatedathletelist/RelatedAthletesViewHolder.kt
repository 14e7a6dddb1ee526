/*
 * Binds one RelatedAthletesWidgetViewData row by passing its athletes and the holder's selection
 * listener to the related list view in the item layout.
 */
package com.rentefen.obs.widget_athletes.ui.relatedathletelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.AthleteSelectionListener
import com.rentefen.obs.widget_athletes.R
import com.rentefen.obs.widget_athletes.databinding.RelatedAthletesBinding

class RelatedAthletesViewHolder(itemView: View, private val selectionListener: AthleteSelectionListener) : RecyclerView.ViewHolder(itemView) {

    private val binding: RelatedAthletesBinding = RelatedAthletesBinding.bind(itemView)

    fun bind(relatedAthletesWidgetViewData: RelatedAthletesWidgetViewData) {
        binding.relatedList.setItems(relatedAthletesWidgetViewData.athletesViewData)
        // The same listener is handed over again on every bind.
        binding.relatedList.setAthleteItemListener(selectionListener)
    }

    companion object {
        /**
         * The layout to inflate for this holder; it must contain the relatedList view that the
         * binding looks up.
         */
        val layoutRes = R.layout.related_athletes_item
    }
}
