/*
 * Assembles CountryDetailsViewModel, the widest country screen, from twenty-four scope lookups.
 * These cover the country itself, videos, athletes, photos, video search, localization, favorites,
 * widget configuration, app settings and image sizing. The view model receives ready-made use
 * cases and never touches the container itself. Construction is all-or-nothing: if any one type is
 * unbound, the get for it throws and no view model is returned. SportDetailsViewModelDefinition
 * pulls many of the same use cases, so a binding change for athletes, photos or video search
 * affects both screens.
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
import com.rentefen.obs.core.usecase.countries.GetCountryByCode
import com.rentefen.obs.core.usecase.countries.ObserveCountry
import com.rentefen.obs.core.usecase.countries.ObserveCountryResult
import com.rentefen.obs.core.usecase.filter.UpdateFilterSet
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.photos.FetchPhotosUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosUseCase
import com.rentefen.obs.core.usecase.photos.SetPhotosFilterUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.video.ApplySearchFilter
import com.rentefen.obs.core.usecase.video.ObserveSearchVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.core.usecase.video.SearchVods
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.countrydetails.CountryDetailsViewModel
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposed as a function type so the container can call it with a scope and parameters to produce a
 * new instance. Whether instances are shared depends only on how this function is registered.
 */
object CountryDetailsViewModelDefinition : (Scope, ParametersHolder) -> CountryDetailsViewModel {
    /**
     * The argument order must match the constructor exactly. Every type here appears once, so
     * reordering two arguments fails to compile instead of silently swapping dependencies. The
     * trailing comma lets a new dependency be appended without touching the line before it.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): CountryDetailsViewModel =
        CountryDetailsViewModel(
            scope.get<ObserveCountryResult>(),
            scope.get<ObserveCountry>(),
            scope.get<GetCountryByCode>(),
            scope.get<ReloadVideos>(),
            scope.get<ObserveVideoSessions>(),
            scope.get<GetFilteredAthletesResult>(),
            scope.get<GetAthletesByFilter>(),
            scope.get<SetAthletesFilter>(),
            scope.get<FetchPhotosUseCase>(),
            scope.get<GetPhotosUseCase>(),
            scope.get<SetPhotosFilterUseCase>(),
            scope.get<ObserveSearchVods>(),
            scope.get<SearchVods>(),
            scope.get<ApplySearchFilter>(),
            scope.get<GetLocalizedText>(),
            scope.get<FavoritesHelper>(),
            scope.get<VideoWidgetMapper>(),
            scope.get<GetWidgetConfigUseCase>(),
            scope.get<GetWidgetConfigsBySlugUseCase>(),
            scope.get<UpdateFilterSet>(),
            scope.get<GetFavoriteCountries>(),
            scope.get<ObserveDisasterRecoveryModeUseCase>(),
            scope.get<RefreshAppSettingsUseCase>(),
            scope.get<ImageUrlTransformer>(),
        )
}
