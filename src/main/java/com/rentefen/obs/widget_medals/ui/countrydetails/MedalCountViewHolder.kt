/*
 * Binds one country's medal summary row: the rank with its ordinal suffix, the gold, silver and
 * bronze counts, and the total. A tap anywhere on the row is sent to the optional listener's
 * onRetry.
 */
package com.rentefen.obs.widget_medals.ui.countrydetails

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.medals.MedalViews
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.databinding.MedalsSummaryBinding
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.ui.countries.CountriesAdapter
import com.rentefen.obs.widget_medals.util.getOrdinalSuffix

internal class MedalCountViewHolder(itemView: View, private val clickListener: CountriesAdapter.OnRetryListener?) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        val layoutId = R.layout.medals_summary
    }

    private val binding = MedalsSummaryBinding.bind(itemView)

    fun bind(medalViewData: CountryMedalViewData) {
        val medalCount = medalViewData.medalCount
        // A rank is shown only for a country with at least one medal and a ranking. For example, a
        // total of 0 with a ranking present gives null, so both the number and the suffix are
        // cleared.
        val rank = when {
            medalCount != null && medalCount.total > 0 && medalViewData.ranking != null -> medalViewData.ranking?.totalRank
            else -> null
        }
        binding.countryListNumber.text = rank?.toString()
        // A rank of 0 keeps the number hidden, even though its text is still set.
        binding.countryListNumber.isVisible = rank != null && rank > 0
        val rankSuffix = getOrdinalSuffix(rank)
        // When no suffix comes back, the description is blanked so that a recycled row keeps no
        // stale suffix.
        if (rank != null && rankSuffix != null) {
            binding.descriptionText.setTextById(rankSuffix)
        } else {
            binding.descriptionText.text = ""
        }
        MedalViews.showAmount(MedalType.GOLD, medalCount?.gold, binding.medalCountsContainer.goldTextView)
        MedalViews.showAmount(MedalType.SILVER, medalCount?.silver, binding.medalCountsContainer.silverTextView)
        MedalViews.showAmount(MedalType.BRONZE, medalCount?.bronze, binding.medalCountsContainer.bronzeTextView)
        // A null medal count leaves the total blank, and showAmount receives null for each medal
        // in the same case.
        binding.totalText.text = medalCount?.total?.toString()
        itemView.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        clickListener?.onRetry()
    }

}
