/*
 * Creates VideoSearchViewModel from the search-VOD observer and trigger, the video widget mapper
 * and a SearchViewModelHelper. Each is obtained from the scope in constructor order.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.ui.screens.search.SearchViewModelHelper
import com.rentefen.obs.ui.screens.search.results.videos.VideoSearchViewModel
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchResultsVideosViewModelDefinition : (Scope, ParametersHolder) -> VideoSearchViewModel {
    /**
     * If SearchViewModelHelper is unbound in this scope, creation throws even when the three video
     * dependencies resolve.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): VideoSearchViewModel = VideoSearchViewModel(
        scope.get<ObserveSearchVods>(),
        scope.get<SearchVods>(),
        scope.get<VideoWidgetMapper>(),
        scope.get<SearchViewModelHelper>()
    )
}
