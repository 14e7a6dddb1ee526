/*
 * Builds the filter screen's view model from the Koin scope, resolving most dependencies by type
 * and picking the five source-item providers by a qualifier string.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.ui.screens.filter.FilterViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val FilterViewModelDefinition: Definition<FilterViewModel> = {
    FilterViewModel(
        getFilterUseCase = get(),
        getFilterSet = get(),
        getCountrySourceItems = get(named(DataSourceType.COUNTRY.name)),
        getCountryMedalsSortOrderSourceItems = get(named(DataSourceType.MEDAL_SORT_ORDER.name)),
        getSportSourceItems = get(named(DataSourceType.SPORT.name)),
        getOlympicDateSourceItems = get(named(DataSourceType.DATE.name)),
        getVideoSourceItems = get(named(DataSourceType.VIDEO_FILTER_TYPE.name)),
        updateFilterSelection = get(),
        getTextContentById = get(),
        getOlympicTimeZoneUseCase = get()
    )
}
