/*
 * Builds the medals overview view model from four Koin lookups by type, including favorite country
 * ids and a widget configuration source.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.medalstable.main.overview.MedalsOverviewViewModel
import org.koin.core.definition.Definition

val MedalsOverviewViewModelDefinition: Definition<MedalsOverviewViewModel> = {
    MedalsOverviewViewModel(
        getMedals = get(),
        getFavoriteCountriesIds = get(),
        viewModelHelper = get(),
        getWidgetConfig = get()
    )
}
