/*
 * Holds one title row for the country-and-sport medal list: it binds the medals_empty layout once
 * when constructed and writes the sport name into that layout's message text on each bind.
 */
package com.rentefen.obs.widget_medals.ui.countryandsport.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.databinding.MedalsEmptyBinding
import com.rentefen.obs.widget_medals.ui.countryandsport.data.MedalDetailsViewData

class CountryAndSportTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
) {

    private val binding = MedalsEmptyBinding.bind(itemView)

    fun bindTitle(viewData: MedalDetailsViewData) {
        binding.messageText.text = viewData.sportName
    }

    companion object {
        val layoutId = R.layout.medals_empty
    }
}
