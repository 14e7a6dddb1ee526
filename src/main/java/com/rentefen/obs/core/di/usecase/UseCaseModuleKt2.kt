/*
 * Registers filter use cases with Koin as factories, so every injection builds a new instance
 * whose one dependency is resolved through get(). The private module is reached only through
 * SchedulePreferenceUseCaseModule.module.
 */
package com.rentefen.obs.core.di.usecase

import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.medalstable.MedalType
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.usecase.filter.FilterCacheUseCase
import com.rentefen.obs.core.usecase.filter.GetDataSourceEntries
import com.rentefen.obs.core.usecase.filter.GetFilter
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.filter.SaveDataSource
import com.rentefen.obs.core.usecase.filter.UpdateFilter
import com.rentefen.obs.core.usecase.filter.UpdateFilterSet
import org.koin.core.qualifier.named
import org.koin.core.module.Module
import org.koin.dsl.module
import java.util.Date

object SchedulePreferenceUseCaseModule {
    val module: Module = useCaseModule
}

private val useCaseModule = module {
    factory { UpdateFilterSet(get()) }
    factory { GetFilter(get()) }
    factory { GetFilterSet(get()) }
    factory { FilterCacheUseCase(get()) }
    // Koin keys definitions by class and the type argument is erased, so this single unqualified
    // entry serves any SaveDataSource request.
    factory { SaveDataSource<Any>(get()) }
    factory { UpdateFilter(get()) }

    // One data source entries use case per data source type, told apart by qualifier
    factory(named(DataSourceType.COUNTRY.name)) { GetDataSourceEntries<String>(get()) }
    // A caller must pass the same qualifier, for example
    // named(DataSourceType.MEDAL_SORT_ORDER.name), or this definition is not matched.
    factory(named(DataSourceType.MEDAL_SORT_ORDER.name)) { GetDataSourceEntries<MedalType>(get()) }
    // This shares its class with the COUNTRY entry, so only the qualifier tells the two apart.
    factory(named(DataSourceType.SPORT.name)) { GetDataSourceEntries<String>(get()) }
    factory(named(DataSourceType.DATE.name)) { GetDataSourceEntries<Date>(get()) }
    factory(named(DataSourceType.VIDEO_FILTER_TYPE.name)) { GetDataSourceEntries<VideoFilterType>(get()) }
}
