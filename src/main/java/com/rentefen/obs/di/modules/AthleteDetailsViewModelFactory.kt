package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.athletedetails.AthleteDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores the ParametersHolder. Each get(null, null) resolves a dependency by
 * the constructor parameter's type, with no qualifier or parameters. A missing binding throws at
 * resolution time, so this ViewModel fails on first creation, not at startup.
 */
object AthleteDetailsViewModelFactory : Function2<Scope, ParametersHolder, AthleteDetailsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AthleteDetailsViewModel = AthleteDetailsViewModel(
        getAthleteResultById = scope.get(null, null),
        getAthleteById = scope.get(null, null),
        searchAthletesResultList = scope.get(null, null),
        fetchPhotosUseCase = scope.get(null, null),
        getPhotosUseCase = scope.get(null, null),
        setPhotosFilter = scope.get(null, null),
        loadVods = scope.get(null, null),
        applyVodFilter = scope.get(null, null),
        reloadVideos = scope.get(null, null),
        observeVideoSessions = scope.get(null, null),
        getWidgetConfigUseCase = scope.get(null, null),
        getWidgetConfigsUseCase = scope.get(null, null),
        videoWidgetMapper = scope.get(null, null),
        refreshAppSettingsUseCase = scope.get(null, null),
        observeDisasterRecoveryModeUseCase = scope.get(null, null),
        imageUrlTransformer = scope.get(null, null),
    )
}
