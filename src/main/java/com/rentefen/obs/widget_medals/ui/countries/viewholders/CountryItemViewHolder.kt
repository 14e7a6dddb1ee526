/*
 * Binds one country's medal row: position, code, gold, silver and bronze counts, total, favorite
 * marker, ranking tendency and flag image. It also wires a click that reports the country's id
 * value to an optional listener. The view binding is created once per holder and reused on every
 * bind call. Each call writes every view it touches, so a recycled row keeps nothing from its
 * previous country.
 */
package com.rentefen.obs.widget_medals.ui.countries.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.rentefen.obs.commoncode.util.extensions.setTextOrHide
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.commonui.medals.MedalViews
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.core.model.medalstable.RankingTendency
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.MedalsDrawable
import com.rentefen.obs.widget_medals.databinding.MedalsCardBinding
import com.rentefen.obs.widget_medals.model.CountryMedalViewData

class CountryItemViewHolder(
    itemView: View,
    private val clickable: Boolean,
    private val clickListener: ItemSelectionListener?
) : RecyclerView.ViewHolder(itemView) {

    private val binding = MedalsCardBinding.bind(itemView)

    fun bind(viewData: CountryMedalViewData) = with(viewData) {
        // A null position hides the number view instead of showing empty text.
        binding.countryListNumber.setTextOrHide(countryPosition?.toString())
        binding.countText.text = countryCode
        val ranking = medalCount
        with(MedalViews) {
            showAmount(MedalType.GOLD, ranking?.gold, binding.medalCountsContainer.goldTextView, showMedalBackground)
            showAmount(MedalType.SILVER, ranking?.silver, binding.medalCountsContainer.silverTextView, showMedalBackground)
            showAmount(MedalType.BRONZE, ranking?.bronze, binding.medalCountsContainer.bronzeTextView, showMedalBackground)
        }
        binding.totalMedals.text = ranking?.total?.toString()
        // INVISIBLE rather than GONE keeps the space the total takes in the layout.
        binding.totalMedals.visibility = if (showTotalMedals) View.VISIBLE else View.INVISIBLE
        // Shown when either flag is set; GONE also removes its space.
        binding.favoriteCountryIndicator.visibility = if (isFavoriteCountry || isFeatured) View.VISIBLE else View.GONE
        // Reads the tendency from ranking, not from medalCount, and falls back to EQUAL when
        // either the ranking or its tendency is null.
        binding.tendencyView.setTendency(viewData.ranking?.totalRankingTendency ?: RankingTendency.EQUAL)
        // Shows the icon drawable while the flag loads, then cross-fades over 200 ms.
        Glide.with(itemView.context).load(countryFlagUrl)
            .placeholder(MedalsDrawable.iconDrawable)
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(binding.headerImage)

        // A click does nothing when countryId is null or no listener is set; the listener gets the
        // id's value, not the id wrapper.
        itemView.setOnClickListener {
            countryId?.let { clickListener?.onItemSelected(it.value) }
        }
        // A disabled view does not perform clicks, so a non-clickable row ignores the listener
        // above; the arrow shows only for clickable rows.
        itemView.isEnabled = clickable
        binding.navigationArrow.visibility = if (clickable) View.VISIBLE else View.GONE
    }


    companion object {

        private val layoutId = R.layout.medals_country_list_item

        fun getLayoutId(): Int {
            return layoutId
        }
    }
}
