/*
 * Describes one country row in a medals list; every field except type is nullable or has a
 * default, so callers pass only what the row uses.
 */
package com.rentefen.obs.widget_medals.model

import com.rentefen.obs.commoncode.util.lists.IndexedItem
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.medalstable.Ranking

/**
 * All boolean flags default to true except isFavoriteCountry and isFeatured, which default to
 * false.
 */
data class CountryMedalViewData(
    val medalCount: MedalCountViewData? = null,
    val countryCode: String? = null,
    val countryFlagUrl: String? = null,
    val countryId: CountryId? = null,
    val isFavoriteCountry: Boolean = false,
    val isFeatured: Boolean = false,
    val ranking: Ranking? = null,
    val countryPosition: Int? = null,
    val countryName: String? = null,
    val showMedalBackground: Boolean = true,
    val showTotalMedals: Boolean = true,
    val isSeparatorVisible: Boolean = true,
    val type: MedalDisplayType
) : IndexedItem()
