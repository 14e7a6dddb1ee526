/*
 * Builds the main medals view model from three Koin lookups for getting, refreshing and clearing
 * country data, each matched by parameter type.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.medalstable.main.MedalsMainViewModel
import org.koin.core.definition.Definition

val MedalsMainViewModelDefinition: Definition<MedalsMainViewModel> = {
    MedalsMainViewModel(
        getAllCountries = get(),
        refreshCountriesStatistics = get(),
        clearCountriesCache = get()
    )
}
