/*
 * Supplies country data to SearchResultsViewModel. ObserveCountries gives the cached results for a
 * filter, and SearchCountriesResult gives the Result-wrapped stream for the next page. Both
 * already return the exact LiveData types, so no casts are needed. Each Country is mapped to a
 * CountryViewData with image URLs passed through imageHelper.
 */
package com.rentefen.obs.ui.screens.search.results.countries

import androidx.lifecycle.LiveData
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.usecase.countries.ObserveCountries
import com.rentefen.obs.core.usecase.countries.SearchCountriesResult
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import com.rentefen.obs.ui.screens.search.results.SearchResultsViewModel
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.mappers.CountryMapper

class CountryResultsViewModel(
    private val getCachedSearchedCountries: ObserveCountries,
    private val getNextSearchedCountriesPage: SearchCountriesResult,
    viewModelHelper: SearchViewModelHelper,
    private val imageHelper: ImageUrlTransformer
) : SearchResultsViewModel<Country, CountryViewData>(viewModelHelper) {

    override fun fetchResults(filter: SearchFilter): LiveData<List<Country>> {
        return getCachedSearchedCountries.execute(filter)
    }

    override fun fetchResultStream(filter: SearchFilter): LiveData<Result<List<Country>>> {
        return getNextSearchedCountriesPage.execute(filter)
    }

    /**
     * Passes false as the mapper's second argument and names imageHelper explicitly.
     */
    override fun toViewModel(coreModel: Country): CountryViewData =
        CountryMapper.toCountryItem(coreModel, false, imageHelper = imageHelper)
}
