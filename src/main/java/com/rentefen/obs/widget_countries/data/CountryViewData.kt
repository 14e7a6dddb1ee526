/*
 * Holds the display state of one country row as an OptionalIndexedItem. Only isFavorite and
 * isSeparatorVisible are mutable, so only those can change after creation, and defaults cover
 * every field except countryId.
 */
package com.rentefen.obs.widget_countries.data

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.countries.CountryId

data class CountryViewData(
    val countryId: CountryId,
    var isFavorite: Boolean = false,
    val flagUrl: String? = null,
    val name: String? = null,
    val iocCode: String = "",
    var isSeparatorVisible: Boolean = true,
    val isFeatured: Boolean = false,
    val isFavoritesButtonVisible: Boolean = true,
    val descriptions: List<OptionalIndexedItem> = listOf(),
    val shouldShowIsFavoriteLabel: Boolean = false,
    val localName: String? = null,
    val nameVariations: List<String>? = null
) : OptionalIndexedItem()
