/*
 * Converts a core Country into the widget's CountryViewData by copying its id, names, code,
 * featured flag and name variations, and by turning the thumbnail into a thumb-sized URL through
 * the supplied ImageUrlTransformer. toCountryItem builds its description entries through
 * toAboutList, which can also be called on its own with a nullable country.
 */
package com.rentefen.obs.widget_countries.mappers

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.widget_countries.data.CountryViewData

object CountryMapper {
    /**
     * Only descriptions depends on includeAbout: when false it is an empty list instead of the single
     * about entry.
     */
    fun toCountryItem(
        country: Country,
        isFavoritesButtonVisible: Boolean = true,
        emptyCountryDescription: String = "",
        shouldShowIsFavoriteLabel: Boolean = false,
        isFavorite: Boolean = false,
        imageHelper: ImageUrlTransformer,
        includeAbout: Boolean = true
    ): CountryViewData {
        return CountryViewData(
            countryId = country.id,
            isFavorite = isFavorite,
            flagUrl = imageHelper.transformUrl(country.thumbnail, ImageSize.THUMB),
            name = country.name,
            iocCode = country.code,
            isFeatured = country.isFeatured,
            isFavoritesButtonVisible = isFavoritesButtonVisible,
            descriptions = if (includeAbout) {
                toAboutList(country, emptyCountryDescription)
            } else {
                emptyList()
            },
            shouldShowIsFavoriteLabel = shouldShowIsFavoriteLabel,
            localName = country.localName,
            nameVariations = country.nameVariations
        )
    }

    /**
     * The result always holds exactly one DetailInfoViewData entry, so callers that show
     * descriptions get one about row even when the country has no text.
     */
    fun toAboutList(country: Country?, emptyCountryDescription: String): List<OptionalIndexedItem> {
        // When the country is null, or its description is null, the caller's fallback is used. For
        // example, with country = null and emptyCountryDescription = "No info", the entry's text
        // is "No info".
        val description = country?.description ?: emptyCountryDescription
        return listOf(
            DetailInfoViewData(
                "general/about",
                description,
                false,
                false
            )
        )
    }
}
