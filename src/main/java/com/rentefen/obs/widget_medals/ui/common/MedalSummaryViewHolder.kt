/*
 * Binds a medals header row from MedalsHeaderViewData: the title text, whether the title, the
 * gold/silver/bronze labels and the total label are visible, and the background color.
 */
package com.rentefen.obs.widget_medals.ui.common

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.databinding.MedalsHeaderBinding
import com.rentefen.obs.widget_medals.model.MedalsHeaderViewData

internal class MedalSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	val binding: MedalsHeaderBinding = MedalsHeaderBinding.bind(itemView)

	fun bind(viewData: MedalsHeaderViewData) {
		binding.medalsHeaderTitle.setTextById(viewData.titleContentId)

		// Hidden parts use INVISIBLE rather than GONE, so they keep their space and the header
		// layout does not shift.
		binding.medalsHeaderTitle.visibility = when(viewData.showTitle) {
			true -> View.VISIBLE
			else -> View.INVISIBLE
		}

		binding.goldSilverBronzeLabels.visibility = when(viewData.showGoldSilverBronzeLabels) {
			true -> View.VISIBLE
			else -> View.INVISIBLE
		}

		binding.totalMedalsTextView.visibility = when(viewData.showTotalLabel) {
			true -> View.VISIBLE
			else -> View.INVISIBLE
		}

		// backgroundColor is a color resource id, which is resolved here against the item's
		// context.
		binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, viewData.backgroundColor))
	}

	companion object {
		/**
		 * The layout resource id doubles as the view type that CountriesAdapter matches in
		 * onCreateViewHolder.
		 */
		val viewType = R.layout.medals_header
	}
}
