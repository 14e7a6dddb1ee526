package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.ui.screens.videoplayer.session.SessionPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Several arguments here share a type and are told apart only by a named qualifier. The qualifier
 * string must equal the one used where the value is declared, so renaming a Config value or
 * InjectionKeys/DataSection entry changes the lookup key.
 */
object VideoPlayerSessionViewModelFactory : Function2<Scope, ParametersHolder, SessionPlayerViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SessionPlayerViewModel = SessionPlayerViewModel(
        loadVideoSession = scope.get(null, null),
        resetVideoPlayer = scope.get(null, null),
        getVideoSession = scope.get(null, null),
        observeVideoSession = scope.get(null, null),
        observeTimelineMarkers = scope.get(null, null),
        fetchVideoSessionsUseCase = scope.get(null, null),
        getScheduleEvent = scope.get(null, null),
        getVideoManifestUrl = scope.get(null, null),
        getVideoAdConfig = scope.get(null, null),
        youboraPlugin = scope.get(null, null),
        videoTimelineMarkerMapper = scope.get(null, null),
        getFavoriteCountries = scope.get(),
        favoritesHelper = scope.get(),
        appAuthenticationParams = scope.get(),
        preloadLocaleStore = scope.get(),
        infoRegistry = scope.get(),
        preLoadLiveImage = scope.get(named(InjectionKeys.LIVE_THUMBNAILS.name)),
        preLoadHeroImage = scope.get(named(DataSection.SPORT_DATA.name)),
        forceLiveStream = scope.get(named(Config.FORCE_LIVE_STREAM.value)),
        debugUrlUsed = scope.get(named(Config.SHOULD_USE_DEBUG_STREAM_URL.value)),
        debugStreamUrl = scope.get(named(Config.DEBUG_STREAM_URL.value)),
        collectStatus = scope.get(named(Config.USE_STREAM_STATUS.value)),
        mockTimelineMarkers = scope.get(named(Config.MOCK_TIMELINE_MARKERS.value)),
        imageUrlTransformer = scope.get(),
        multiLanguageSortHelper = scope.get(),
        showPreRollAd = scope.get(named(Config.SHOW_PRE_ROLL_AD.value)),
    )
}
