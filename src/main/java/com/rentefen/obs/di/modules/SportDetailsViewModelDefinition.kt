/*
 * Assembles SportDetailsViewModel from twenty-six scope lookups. Alongside the country-details
 * set, it adds sport-specific ones: medal counts, sport get/observe and VOD loading and filtering.
 * Everything is resolved eagerly when the factory runs, so one missing binding prevents the
 * screen's view model from existing. The set overlaps heavily with
 * CountryDetailsViewModelDefinition, which means changes to shared use-case bindings reach both
 * screens.
 */
package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.athletes.GetAthletesByFilter
import com.rentefen.obs.core.usecase.athletes.GetFilteredAthletesResult
import com.rentefen.obs.core.usecase.athletes.SetAthletesFilter
import com.rentefen.obs.core.usecase.filter.UpdateFilterSet
import com.rentefen.obs.core.usecase.medalstable.GetMedalCounts
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.photos.FetchPhotosUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosUseCase
import com.rentefen.obs.core.usecase.photos.SetPhotosFilterUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.usecase.sports.ObserveSportUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.video.ApplySearchFilter
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.sportdetails.SportDetailsViewModel
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless object, so one instance serves every creation and each call yields a view model
 * built only from the given scope.
 */
object SportDetailsViewModelDefinition : (Scope, ParametersHolder) -> SportDetailsViewModel {
    /**
     * The order follows this constructor rather than the country-details one; for example,
     * SearchVods precedes ObserveSearchVods here but follows it there. Copying lines between the
     * two needs care, though the compiler rejects any mismatch, since no type repeats.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): SportDetailsViewModel =
        SportDetailsViewModel(
            scope.get<GetMedalCounts>(),
            scope.get<GetFilteredAthletesResult>(),
            scope.get<GetAthletesByFilter>(),
            scope.get<SetAthletesFilter>(),
            scope.get<GetSportUseCase>(),
            scope.get<ObserveSportUseCase>(),
            scope.get<ReloadVideos>(),
            scope.get<ObserveVideoSessions>(),
            scope.get<FetchPhotosUseCase>(),
            scope.get<GetPhotosUseCase>(),
            scope.get<SetPhotosFilterUseCase>(),
            scope.get<SearchVods>(),
            scope.get<ObserveSearchVods>(),
            scope.get<ApplySearchFilter>(),
            scope.get<LoadVods>(),
            scope.get<ApplyVodFilter>(),
            scope.get<GetLocalizedText>(),
            scope.get<VideoWidgetMapper>(),
            scope.get<FavoritesHelper>(),
            scope.get<GetFavoriteCountries>(),
            scope.get<UpdateFilterSet>(),
            scope.get<GetWidgetConfigUseCase>(),
            scope.get<GetWidgetConfigsBySlugUseCase>(),
            scope.get<ObserveDisasterRecoveryModeUseCase>(),
            scope.get<RefreshAppSettingsUseCase>(),
            scope.get<ImageUrlTransformer>()
        )
}
