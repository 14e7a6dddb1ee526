package com.rentefen.obs.di.modules

import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.athletes.GetAthletesByFilter
import com.rentefen.obs.core.usecase.athletes.GetFilteredAthletesResult
import com.rentefen.obs.core.usecase.athletes.SetAthletesFilter
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.photos.GetPhotosByOlympicDateUseCase
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.screens.home.HomeRepository
import com.rentefen.obs.ui.screens.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for HomeViewModel, built entirely from scope lookups each time it is invoked.
 */
object HomeViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel {
        // Untyped get calls such as videoWidgetMapper, updateFilterSet and reloadVideos resolve by
        // the constructor parameter's declared type. Changing that type therefore changes which
        // definition is fetched, without any edit here. If any one dependency is not registered in
        // the scope, this constructor call throws instead of returning a partial instance.
        return HomeViewModel(
            getMedals = p1.get<GetMedals>(),
            getFilteredAthletesResult = p1.get<GetFilteredAthletesResult>(),
            getAthletesByFilter = p1.get<GetAthletesByFilter>(),
            setAthletesFilter = p1.get<SetAthletesFilter>(),
            loadVods = p1.get<LoadVods>(),
            applyVodFilter = p1.get<ApplyVodFilter>(),
            getOlympicDateUseCase = p1.get<GetOlympicDateUseCase>(),
            getOlympicDatesUseCase = p1.get<GetOlympicDatesUseCase>(),
            getCachedSportsUseCase = p1.get<GetCachedSportsUseCase>(),
            getCountries = p1.get<GetCountries>(),
            getLocalizedText = p1.get<GetLocalizedText>(),
            videoWidgetMapper = p1.get(),
            updateFilterSet = p1.get(),
            getPhotos = p1.get<GetPhotosByOlympicDateUseCase>(),
            homeRepository = p1.get<HomeRepository>(),
            favoritesHelper = p1.get<FavoritesHelper>(),
            medalsPreviewViewModel = p1.get(),
            getGamesWidgetConfig = p1.get(),
            getWidgetConfigsBySlug = p1.get(),
            reloadVideos = p1.get(),
            isVideoAvailable = p1.get(),
            observeDisasterRecoveryModeUseCase = p1.get(),
            refreshAppSettingsUseCase = p1.get(),
            imageUrlTransformer = p1.get<ImageUrlTransformer>()
        )
    }
}
