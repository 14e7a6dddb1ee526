package com.rentefen.obs

import com.rentefen.obs.core.model.DataLoadMode.FULL_LOAD
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.usecase.aggregate.GetAggregatesByModeUseCase
import com.rentefen.obs.core.usecase.appsettings.GetAppConfigurationsUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsUseCase
import com.rentefen.obs.core.usecase.appsettings.LoadAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.countries.LoadCountriesByMode
import com.rentefen.obs.core.usecase.multilanguage.GetSelectedLocale
import com.rentefen.obs.core.usecase.multilanguage.LoadLocaleContent
import com.rentefen.obs.core.usecase.multilanguage.LoadLocaleContent.LoadParams
import com.rentefen.obs.core.usecase.multilanguage.UpdateSelectedLocale
import com.rentefen.obs.core.usecase.sports.LoadSportsByModeUseCase
import com.rentefen.obs.core.usecase.user.favorites.LoadAllFavorites
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/**
 * Test helper: what the preload loads once its version check (which stays in force) has passed, as
 * it loads it, in the app's started graph (from the data source it is set to).
 */
fun preloadAfterVersionCheck() = with(GlobalContext.get()) {
    // Created on the main thread (the repositories set their LiveData then), run off it as the preload runs them
    val (signIn, configs, locale) = Triple(get<LoadAppSettingsUseCase>(), get<GetAppConfigurationsUseCase>(), get<UpdateSelectedLocale>())
    val (countries, sports, widgets) = Triple(get<LoadCountriesByMode>(), get<LoadSportsByModeUseCase>(), get<GetWidgetConfigsUseCase>())
    val (aggregates, copy, favourites) = Triple(get<GetAggregatesByModeUseCase>(), get<LoadLocaleContent>(), get<LoadAllFavorites>())
    val results = runBlocking(Dispatchers.Default) {
        listOf(signIn(Unit), configs(FULL_LOAD), locale(Unit)).also { favourites(Unit) } + listOf(countries(FULL_LOAD),
            sports(FULL_LOAD), widgets(FULL_LOAD), aggregates(FULL_LOAD), get<RefreshAppSettingsUseCase>()(FULL_LOAD),
            copy(LoadParams(get<GetSelectedLocale>()(Unit)!!, FULL_LOAD)))
    }
    check(results.all { it is Result.Success }) { results }
}
