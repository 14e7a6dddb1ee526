/*
 * Pairs a country's view data with its medal rows; the details fragment binds both together.
 */
package com.rentefen.obs.ui.screens.countrydetails

import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_medals.model.CountryMedalViewData

data class CountryDetailsViewData(
    val countryViewData: CountryViewData,
    val countryMedals: List<CountryMedalViewData>,
)
