package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.ui.screens.filter.FilterViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Several entry sources share one type, so each is picked by a qualifier built from the enum
 * constant's name; renaming a constant changes which binding resolves.
 */
val FilterViewModelDefinition: Definition<FilterViewModel> = {
    FilterViewModel(
        getFilterUseCase = get(),
        getFilter = get(),
        getCountryEntries = get(named(DataSourceType.COUNTRY.name)),
        getMedalsSummarySortOrder = get(named(DataSourceType.MEDAL_SORT_ORDER.name)),
        getSportEntries = get(named(DataSourceType.SPORT.name)),
        getDateEntries = get(named(DataSourceType.DATE.name)),
        getVideoFilterType = get(named(DataSourceType.VIDEO_FILTER_TYPE.name)),
        updateFilter = get(),
        getLocalizedText = get(),
        getOlympicTimeZoneUseCase = get()
    )
}
