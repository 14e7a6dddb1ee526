/*
 * Supplies Koin with a SessionPlayerViewModel assembled only from scope lookups, and never reads
 * the ParametersHolder. Service-like arguments resolve by type alone. Base URLs and the debug,
 * stream and ad switches resolve by type plus a named qualifier.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.ui.screens.videoplayer.session.SessionPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Several arguments here share a type and are told apart only by a named qualifier. The qualifier
 * string must equal the one used where the value is declared, so renaming a Config value or
 * FeatureToggle/DataSection entry changes the lookup key.
 */
object VideoPlayerSessionViewModelFactory : Function2<Scope, ParametersHolder, SessionPlayerViewModel> {
    /**
     * Qualifier strings come from two sources: Config entries contribute their value property, and
     * FeatureToggle and DataSection contribute name. The sports data key is the same one
     * SportDataViewModelFactory uses. The SHOULD_USE_DEBUG_STREAM_URL, DEBUG_STREAM_URL and
     * SHOW_PRE_ROLL_AD keys are also read by VodPlayerViewModelFactory, so changing those
     * definitions affects both players.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SessionPlayerViewModel = SessionPlayerViewModel(
        loadPlayerSession = scope.get(null, null),
        clearCurrentPlayerSession = scope.get(null, null),
        getCachedPlayerSession = scope.get(null, null),
        getPlayerSessionStatusUpdates = scope.get(null, null),
        getTimelineMarkerUpdates = scope.get(null, null),
        loadFieldsOfPlay = scope.get(null, null),
        getEventUnit = scope.get(null, null),
        getVideoManifestUrl = scope.get(null, null),
        getVideoAdConfig = scope.get(null, null),
        youboraPlugin = scope.get(null, null),
        markerMapper = scope.get(null, null),
        getFavoriteCountries = scope.get(),
        favoritesHelper = scope.get(),
        appAuthenticationParams = scope.get(),
        localeHelper = scope.get(),
        infoSink = scope.get(),
        assetsBaseUrl = scope.get(named(FeatureToggle.LIVE_THUMBNAILS.name)),
        sportsDataBaseUrl = scope.get(named(DataSection.SPORT_DATA.name)),
        useTestStream = scope.get(named(Config.FORCE_LIVE_STREAM.value)),
        testSessionId = scope.get(named(Config.SHOULD_USE_DEBUG_STREAM_URL.value)),
        debugStreamUrl = scope.get(named(Config.DEBUG_STREAM_URL.value)),
        useStreamStatus = scope.get(named(Config.USE_STREAM_STATUS.value)),
        extractPlayerFlow = scope.get(named(Config.MOCK_TIMELINE_MARKERS.value)),
        imageHelper = scope.get(),
        multiLanguageSortHelper = scope.get(),
        includeAds = scope.get(named(Config.SHOW_PRE_ROLL_AD.value)),
    )
}
