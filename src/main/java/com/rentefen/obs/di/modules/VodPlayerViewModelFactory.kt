/*
 * Creates a VodPlayerViewModel from the Koin scope and never reads the ParametersHolder. Six
 * arguments resolve by type, and three debug and ad settings resolve by qualifiers taken from
 * Config values.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.model.config.Config
import com.rentefen.obs.ui.screens.videoplayer.vod.VodPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object VodPlayerViewModelFactory : Function2<Scope, ParametersHolder, VodPlayerViewModel> {
    /**
     * The three Config keys here are shared with VideoPlayerSessionViewModelFactory, so changing
     * their definitions changes both players.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VodPlayerViewModel = VodPlayerViewModel(
        getVodById = scope.get(null, null),
        getVideoManifestUrl = scope.get(null, null),
        getVideoAdConfig = scope.get(null, null),
        youboraPlugin = scope.get(null, null),
        localeHelper = scope.get(null, null),
        imageHelper = scope.get(null, null),
        useDebugStream = scope.get(named(Config.SHOULD_USE_DEBUG_STREAM_URL.value)),
        debugStreamUrl = scope.get(named(Config.DEBUG_STREAM_URL.value)),
        debugAds = scope.get(named(Config.SHOW_PRE_ROLL_AD.value)),
    )
}
