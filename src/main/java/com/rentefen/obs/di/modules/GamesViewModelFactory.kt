package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.ui.screens.games.GamesOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches the shape of a Koin definition lambda, so this object can be passed wherever a
 * definition is expected.
 */
object GamesViewModelFactory : Function2<Scope, ParametersHolder, GamesOverviewViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): GamesOverviewViewModel {
        // Untyped get calls take their type from the constructor parameter. Every dependency must
        // already be registered in the scope, or creation fails.
        return GamesOverviewViewModel(
            getGamesWidgetConfig = p1.get<GetWidgetConfigUseCase>(),
            getWidgetConfigsBySlug = p1.get(),
            getMedalsUseCase = p1.get<GetMedals>(),
            getCountries = p1.get(),
            loadVods = p1.get<LoadVods>(),
            applyVodFilter = p1.get(),
            videoWidgetMapper = p1.get(),
            favoritesHelper = p1.get(),
            medalsPreviewViewModel = p1.get(),
            getOlympicDateUseCase = p1.get(),
            getOlympicDatesUseCase = p1.get(),
            getPhotos = p1.get(),
            setPhotosFilter = p1.get(),
            refreshAppSettingsUseCase = p1.get(),
            observeDisasterRecoveryModeUseCase = p1.get(),
            imageUrlTransformer = p1.get(),
            multiLanguageSortHelper = p1.get()
        )
    }
}
