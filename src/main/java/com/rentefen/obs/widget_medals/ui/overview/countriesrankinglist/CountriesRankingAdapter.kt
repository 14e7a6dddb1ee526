/*
 * Backs a RecyclerView with a list of CountryRankingViewData. setItems swaps the whole list and
 * redraws every row. Each new row is inflated from the country item layout with press feedback at
 * 0.8 and gets the click listener that is set at that moment. Set the listener before rows are
 * created.
 */
package com.rentefen.obs.widget_medals.ui.overview.countriesrankinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.extensions.applyPressFeedback
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.widget_medals.R
import com.rentefen.obs.widget_medals.model.CountryRankingViewData

internal class CountriesRankingAdapter : RecyclerView.Adapter<CountryViewHolder>() {
    /**
     * Read only in onCreateViewHolder, so a later change reaches only holders created afterwards.
     */
    private var countryClickListener: ItemSelectionListener? = null
    private var items: List<CountryRankingViewData> = listOf()

    fun setCountryClickListener(listener: ItemSelectionListener?) {
        countryClickListener = listener
    }

    fun setItems(value: List<CountryRankingViewData>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.medals_country_item,
            parent,
            false
        )
        view.applyPressFeedback(0.8)
        return CountryViewHolder(
            view,
            countryClickListener
        )
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
