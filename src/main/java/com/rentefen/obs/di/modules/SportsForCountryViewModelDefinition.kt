/*
 * Builds the view model for a country's medals split by sport, resolving five collaborators by
 * type, including a sort helper for multilingual names.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.medalstable.sportsforcountry.MedalsForCountryBySportViewModel
import org.koin.core.definition.Definition

val SportsForCountryViewModelDefinition: Definition<MedalsForCountryBySportViewModel> = {
    MedalsForCountryBySportViewModel(
        getMedalCounts = get(),
        getCountryById = get(),
        getBasicCountry = get(),
        imageHelper = get(),
        multiLanguageSortHelper = get()
    )
}
