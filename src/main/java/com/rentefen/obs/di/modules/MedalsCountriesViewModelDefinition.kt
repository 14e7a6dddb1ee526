package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.medalstable.main.countries.CountriesViewModel
import org.koin.core.definition.Definition

/**
 * Also receives MedalsMainViewModel through get(), like MedalsOverviewViewModel; both resolve the
 * same binding.
 */
val MedalsCountriesViewModelDefinition: Definition<CountriesViewModel> = {
    CountriesViewModel(
        getFilterSet = get(),
        medalsMainViewModel = get(),
        favoritesHelper = get(),
        getCountryIdUseCase = get(),
        imageUrlTransformer = get()
    )
}
