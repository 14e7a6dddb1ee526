/*
 * Builds an AthleteDetailsViewModel for Koin by resolving all sixteen constructor arguments from
 * the scope by their declared types, with no qualifiers. The ParametersHolder is never read.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.ui.screens.athletedetails.AthleteDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the shape of a Koin definition, a Scope and a ParametersHolder in and an instance out, so
 * the object can be passed where a definition lambda is expected.
 */
object AthleteDetailsViewModelFactory : Function2<Scope, ParametersHolder, AthleteDetailsViewModel> {
    /**
     * If any argument type has no definition in the scope, this call throws when the view model is
     * requested.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AthleteDetailsViewModel = AthleteDetailsViewModel(
        getAthleteById = scope.get(null, null),
        getCachedAthlete = scope.get(null, null),
        getRelatedAthletes = scope.get(null, null),
        loadPhotos = scope.get(null, null),
        getPhotos = scope.get(null, null),
        clearCachedPhotos = scope.get(null, null),
        loadVods = scope.get(null, null),
        clearVodsCache = scope.get(null, null),
        loadAllLiveVideoSessions = scope.get(null, null),
        allLiveVideoSessions = scope.get(null, null),
        getWidgetConfig = scope.get(null, null),
        refreshWidgetConfigs = scope.get(null, null),
        videoSessionsMapper = scope.get(null, null),
        getDisasterRecoveryMode = scope.get(null, null),
        getDisasterRecoveryModeFlow = scope.get(null, null),
        imageHelper = scope.get(null, null),
    )
}
