/*
 * Attaches a new CountriesRankingAdapter to the given RecyclerView and forwards row clicks, by
 * country id, to the optional listener. updateItems hands the new list to the adapter, which
 * redraws all rows.
 */
package com.rentefen.obs.widget_medals.ui.overview.countriesrankinglist

import androidx.recyclerview.widget.RecyclerView
import com.rentefen.obs.commonui.listeners.ItemSelectionListener
import com.rentefen.obs.widget_medals.model.CountryRankingViewData

internal class CountriesRankingController(
    listView: RecyclerView,
    listener: ItemSelectionListener?
) {
    private val adapter: CountriesRankingAdapter = CountriesRankingAdapter()

    /**
     * The wrapper is set before the adapter is attached, so every holder forwards clicks. A null
     * listener drops them.
     */
    init {
        adapter.setCountryClickListener(
            object : ItemSelectionListener {
                override fun onItemSelected(countryId: String) {
                    listener?.onItemSelected(countryId)
                }
            }
        )
        listView.adapter = adapter
    }

    fun updateItems(items: List<CountryRankingViewData>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    companion object
}
