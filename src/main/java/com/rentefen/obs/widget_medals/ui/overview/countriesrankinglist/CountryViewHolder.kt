/*
 * Fills one country row from CountryRankingViewData: the country code text, a flag image loaded by
 * Glide with a 200 ms cross-fade, and a rank with ordinal suffix and separator. Clicking the row
 * reports the country id to the listener the adapter passed in.
 */
package com.rentefen.obs.widget_medals.ui.overview.countriesrankinglist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.widget_medals.databinding.MedalsItemBinding
import com.rentefen.obs.widget_medals.model.CountryRankingViewData
import com.rentefen.obs.widget_medals.util.getOrdinalSuffix

internal class CountryViewHolder(
    itemView: View,
    private val countryClickListener: ItemSelectionListener?
) : RecyclerView.ViewHolder(itemView) {
    private val binding = MedalsItemBinding.bind(itemView)

    fun bind(viewData: CountryRankingViewData) {
        binding.apply {
            titleText.setText(viewData.countryCode)
            // A missing medal count counts as zero. A total of 0, or no count at all, hides the
            // rank, suffix and separator, while a total of 3 shows them. The else branch matters
            // because a recycled holder keeps the visibility its views had before.
            if ((viewData.medalCount?.total ?: 0) > 0) {
                ranking.setText(viewData.ranking?.totalRank?.toString())
                ranking.show()
                rankingSuffix.setTextById(
                    viewData.ranking?.let {
                        getOrdinalSuffix(it.totalRank)
                    } ?: ""
                )
                rankingSuffix.show()
                countryMedalRankingSeparator.show()
            } else {
                ranking.hide()
                rankingSuffix.hide()
                countryMedalRankingSeparator.hide()
            }
            Glide
                .with(itemView.context)
                .load(viewData.thumbnailUrl)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(iconImage)
        }

        // The handler is replaced on each bind, so a recycled row reports its current item's id,
        // not an earlier one.
        itemView.setOnClickListener {
            countryClickListener?.onItemSelected(
                viewData.countryId.value
            )
        }
    }
}
