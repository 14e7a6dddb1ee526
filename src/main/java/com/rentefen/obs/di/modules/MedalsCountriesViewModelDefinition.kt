/*
 * Builds the country medals view model by resolving five collaborators by type from the Koin
 * scope; a missing binding fails when the definition runs.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.medalstable.main.countries.CountriesViewModel
import org.koin.core.definition.Definition

val MedalsCountriesViewModelDefinition: Definition<CountriesViewModel> = {
    CountriesViewModel(
        getFilterSet = get(),
        viewModelHelper = get(),
        favoritesHelper = get(),
        getFeaturedCountryCode = get(),
        imageHelper = get()
    )
}
