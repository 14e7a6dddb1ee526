/*
 * Creates CountryListOverviewViewModel from favorites, localization and country-loading use cases
 * plus a CountryListViewModelHelper. That helper is itself built from the scope by
 * CountryListScopedDefinition, so the helper's definition must be resolvable wherever this one
 * runs.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.countries.LoadCountries
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountriesResult
import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.ui.screens.countrylist.overview.CountryListOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CountryListOverviewViewModelDefinition : (Scope, ParametersHolder) -> CountryListOverviewViewModel {
    /**
     * Resolving CountryListViewModelHelper here triggers its own factory, which performs five
     * further lookups. A failure in any of those surfaces as a failure to build this view model.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): CountryListOverviewViewModel =
        CountryListOverviewViewModel(
            scope.get<ObserveFavoriteCountryIds>(),
            scope.get<GetLocalizedText>(),
            scope.get<GetFavoriteCountriesResult>(),
            scope.get<LoadCountries>(),
            scope.get<CountryListViewModelHelper>()
        )
}
