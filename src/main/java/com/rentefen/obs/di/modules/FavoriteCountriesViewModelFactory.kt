/*
 * Builds a FavoriteCountriesViewModel by resolving six dependencies by type from the given Koin
 * scope and passing them to the constructor by name. Besides the favorite country id stream and
 * the shared CountryListViewModelHelper, it adds country lookup by code, country code lookup,
 * image URL transformation and multilingual sort support.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.ui.screens.countrylist.favoritecountries.FavoriteCountriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoriteCountriesViewModelFactory :
    Function2<Scope, ParametersHolder, FavoriteCountriesViewModel> {

    /**
     * getFeaturedCountryCode receives the GetCountryCode definition. The type argument, not the
     * parameter name, decides what is fetched.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = FavoriteCountriesViewModel(
        getFavoriteCountriesIdsStream = p1.get<ObserveFavoriteCountryIds>(),
        getBasicCountry = p1.get<GetCountryByCode>(),
        getFeaturedCountryCode = p1.get<GetCountryCode>(),
        viewModelHelper = p1.get<CountryListViewModelHelper>(),
        imageHelper = p1.get<ImageUrlTransformer>(),
        multiLanguageSortHelper = p1.get<MultiLanguageSortHelper>()
    )
}
