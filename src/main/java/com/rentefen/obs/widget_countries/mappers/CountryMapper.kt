package com.rentefen.obs.widget_countries.mappers

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.widget_countries.data.CountryViewData

object CountryMapper {
    /**
     * Only details depends on includeAbout: when false it is an empty list instead of the single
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
            thumbnailUrl = imageHelper.transformUrl(country.thumbnail, ImageSize.THUMB),
            name = country.name,
            code = country.code,
            isFeatured = country.isFeatured,
            isFavoriteVisible = isFavoritesButtonVisible,
            details = if (includeAbout) {
                toAboutList(country, emptyCountryDescription)
            } else {
                emptyList()
            },
            isSelectedLabelVisible = shouldShowIsFavoriteLabel,
            localName = country.localName,
            nameVariations = country.nameVariations
        )
    }

    /**
     * country may be null; the result always holds exactly one entry, keyed "general/about".
     */
    fun toAboutList(country: Country?, emptyCountryDescription: String): List<OptionalIndexedItem> {
        // Falls back to emptyCountryDescription when either country or its description is null.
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
