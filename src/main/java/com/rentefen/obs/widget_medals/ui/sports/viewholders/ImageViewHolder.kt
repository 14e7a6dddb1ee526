/*
 * Binds one sport row with its name, optional medal total, separator and icon, and reports a click
 * as a dismiss of that sport's id.
 */
package com.rentefen.obs.widget_medals.ui.sports.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rentefen.obs.commonui.listeners.ItemDismissListener
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.databinding.MedalItemBinding
import com.rentefen.obs.widget_medals.model.OverviewSportMedalViewData

internal class ImageViewHolder(itemView: View, private val listener: ItemDismissListener?) :
	RecyclerView.ViewHolder(itemView) {

	private val binding = MedalItemBinding.bind(itemView)

	fun bind(viewData: OverviewSportMedalViewData) {
		binding.title.text = viewData.sportName
		// A null total sets null text, so the subtitle shows nothing.
		binding.subtitle.text = viewData.totalMedals?.toString()
		// GONE rather than INVISIBLE, so a hidden separator takes up no space.
		binding.sportSeparator.visibility = if (viewData.isSeparatorVisible)
			View.VISIBLE
		else
			View.GONE

		Glide.with(itemView.context)
			.load(viewData.sportIcon)
			.transition(DrawableTransitionOptions.withCrossFade(200))
			.into(binding.icon)

		// Rows without a sportId ignore clicks; the click listener is set again on each bind, so a
		// recycled view reports its current item.
		itemView.setOnClickListener {
			viewData.sportId?.let { listener?.onItemDismissed(it.value) }
		}
	}

	companion object {

		fun getViewType(): Int = R.layout.medal_item
	}
}
