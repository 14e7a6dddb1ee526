/*
 * Builds a GamesOverviewViewModel by fetching every constructor dependency from the given Koin
 * scope. Its parameters cover widget configuration, medals, countries, videos, photo galleries,
 * Olympic dates, disaster recovery mode, favorites, images and multilingual sorting, and they are
 * resolved one after another in the order written.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.ui.screens.games.GamesOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GamesViewModelFactory : Function2<Scope, ParametersHolder, GamesOverviewViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): GamesOverviewViewModel {
        // Only getWidgetConfig, getMedals and loadVods name their types. Each other get infers its
        // type from the matching GamesOverviewViewModel parameter, so retyping that parameter
        // changes what is fetched.
        return GamesOverviewViewModel(
            getWidgetConfig = p1.get<GetWidgetConfigUseCase>(),
            refreshWidgetConfigs = p1.get(),
            getMedals = p1.get<GetMedals>(),
            getAllCountries = p1.get(),
            loadVods = p1.get<LoadVods>(),
            clearVodsCache = p1.get(),
            videoSessionsMapper = p1.get(),
            favoritesHelper = p1.get(),
            viewModelHelper = p1.get(),
            getCurrentOlympicDate = p1.get(),
            getOlympicDates = p1.get(),
            loadPhotoGalleries = p1.get(),
            clearCachedPhotos = p1.get(),
            getDisasterRecoveryMode = p1.get(),
            getDisasterRecoveryModeFlow = p1.get(),
            imageHelper = p1.get(),
            multiLanguageSortHelper = p1.get()
        )
    }
}
