/*
 * Builds an AllCountriesViewModel by fetching its two dependencies, ObserveFavoriteCountryIds and
 * CountryListViewModelHelper, by type from the Koin scope it receives.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.user.favorites.countries.ObserveFavoriteCountryIds
import com.rentefen.obs.ui.screens.countrylist.CountryListViewModelHelper
import com.rentefen.obs.ui.screens.countrylist.allcountries.AllCountriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches the shape of Koin's Scope.(ParametersHolder) -> T definition, so this object can be
 * passed wherever a view model definition is expected.
 */
object AllCountriesViewModelFactory :
    Function2<Scope, ParametersHolder, AllCountriesViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder) = AllCountriesViewModel(
        getFavoriteCountriesIdsStream = p1.get<ObserveFavoriteCountryIds>(),
        viewModelHelper = p1.get<CountryListViewModelHelper>()
    )
}
