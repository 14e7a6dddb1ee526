/*
 * A country's name with its ranking, which may be absent.
 */
package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.core.model.medalstable.Ranking

data class SportsOfCountryCountryViewData(
    val countryName: String,
    val ranking: Ranking?
) {
}
