/*
 * Binds a sport's name and its gold, silver and bronze counts into a row, and reports a click as a
 * dismiss of the sport id.
 */
package com.rentefen.obs.widget_medals.ui.sports.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.databinding.MedalsHeaderBinding2
import com.rentefen.obs.widget_medals.model.SportMedalsViewData

internal class MedalsViewHolder(itemView: View, private val listener: ItemDismissListener?) :
	RecyclerView.ViewHolder(itemView) {

	private val binding = MedalsHeaderBinding2.bind(itemView)

	fun bind(viewData: SportMedalsViewData) {
		binding.title.text = viewData.sportName
		// The three counts go into the included views named title, divider and icon, in gold,
		// silver, bronze order.
		binding.includedStats.title.text = viewData.medalCount.gold.toString()
		binding.includedStats.divider.text = viewData.medalCount.silver.toString()
		binding.includedStats.icon.text = viewData.medalCount.bronze.toString()

		// When sportId is null, the click does nothing.
		itemView.setOnClickListener {
			viewData.sportId?.let { listener?.onItemDismissed(it.value) }
		}
	}

	companion object {

		fun getViewType(): Int = R.layout.medals_sport_item
	}
}
