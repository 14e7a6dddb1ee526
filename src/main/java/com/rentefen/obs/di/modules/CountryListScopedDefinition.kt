/*
 * Produces the CountryListViewModelHelper shared by country-list view models. It combines
 * country-code and country lookups, a loading-state observer, the favorites helper and the image
 * transformer.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.countries.GetCountryCode
import com.rentefen.obs.core.usecase.countries.ObserveCountriesLoading
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CountryListScopedDefinition :
    (Scope, ParametersHolder) -> CountryListViewModelHelper {
    /**
     * Parameters are ignored in favour of scope lookups, so every helper built from the same scope
     * draws on the same bindings.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): CountryListViewModelHelper = CountryListViewModelHelper(
        scope.get<GetCountryCode>(),
        scope.get<GetCountries>(),
        scope.get<ObserveCountriesLoading>(),
        scope.get<FavoritesHelper>(),
        scope.get<ImageUrlTransformer>()
    )
}
