/*
 * Models loading one country's sports data as one of three states. Only Failed carries an error
 * and only Loaded carries the data, so a when over them can cover every case.
 */
package com.rentefen.obs.widget_medals.model.viewstates

import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.widget_medals.model.SportsOfCountryCountryViewData

sealed class CountryViewState {

	object Loading : CountryViewState()

	data class Failed(val error: DomainError) : CountryViewState()

	data class Loaded(val country: SportsOfCountryCountryViewData) : CountryViewState()
}
