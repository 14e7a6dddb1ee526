/*
 * Holds a loaded countries list: the ranked countries plus the showNoFavorites flag that goes with
 * them.
 */
package com.rentefen.obs.widget_medals.model.viewstates

import com.rentefen.obs.widget_medals.model.CountryRankingViewData

internal sealed class CountriesViewState {

	data class Loaded(
		val countries: List<CountryRankingViewData>,
		val showNoFavorites: Boolean
	) : CountriesViewState()
}
