/*
 * Koin definition that assembles FilterSourceLoaderImpl. Each dependency is resolved from the
 * scope by its parameter type.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.util.FilterSourceLoader
import com.rentefen.obs.util.FilterSourceLoaderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UtilDefinition : (Scope, ParametersHolder) -> FilterSourceLoader {
    override fun invoke(scope: Scope, params: ParametersHolder): FilterSourceLoader =
        FilterSourceLoaderImpl(
            getAllSports = scope.get(),
            getFilterSet = scope.get(),
            getAllCountries = scope.get(),
            getOlympicDates = scope.get(),
            setFilterSourceData = scope.get(),
            getVideoSourceItems = scope.get(named(DataSourceType.VIDEO_FILTER_TYPE.name)),
            multiLanguageSortHelper = scope.get()
        )
}
