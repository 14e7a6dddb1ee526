/*
 * Supplies the Koin definition for HomeViewModel. One call resolves each dependency of the home
 * screen view model from the given scope and passes it to the constructor by name. The
 * dependencies include types such as GetMedals, LoadVods, GetCountries, GetLocalizedText,
 * GetPhotosByOlympicDateUseCase, FavoritesHelper, HomeRepository and ImageUrlTransformer. The get
 * calls run top to bottom as the arguments are written, so the first unregistered type stops
 * resolution and no view model is built.
 */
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
 * Holds no state between calls. Each invoke constructs a separate HomeViewModel, while the
 * dependencies are whatever instances the scope hands out.
 */
object HomeViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {

    /**
     * Several parameter names differ from the types fetched for them: clearAthletesCache gets
     * SetAthletesFilter, clearVodsCache gets ApplyVodFilter, getNextAthletesPage gets
     * GetFilteredAthletesResult and homeVideoWidgetLoader gets HomeRepository. The explicit type
     * argument decides which definition is used, so renaming a parameter changes nothing here,
     * while changing a type argument swaps the dependency.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel {
        // Untyped get calls such as videoSessionsMapper, updateFilterSet and loadAllLiveVideoSessions resolve by
        // the constructor parameter's declared type. Changing that type therefore changes which
        // definition is fetched, without any edit here. If any one dependency is not registered in
        // the scope, this constructor call throws instead of returning a partial instance.
        return HomeViewModel(
            getMedals = p1.get<GetMedals>(),
            getNextAthletesPage = p1.get<GetFilteredAthletesResult>(),
            getAthletesStream = p1.get<GetAthletesByFilter>(),
            clearAthletesCache = p1.get<SetAthletesFilter>(),
            loadVods = p1.get<LoadVods>(),
            clearVodsCache = p1.get<ApplyVodFilter>(),
            getCurrentOlympicDate = p1.get<GetOlympicDateUseCase>(),
            getOlympicDates = p1.get<GetOlympicDatesUseCase>(),
            getAllSports = p1.get<GetCachedSportsUseCase>(),
            getAllCountries = p1.get<GetCountries>(),
            getTextContentByIdUseCase = p1.get<GetLocalizedText>(),
            videoSessionsMapper = p1.get(),
            updateFilterSet = p1.get(),
            loadPhotoGalleries = p1.get<GetPhotosByOlympicDateUseCase>(),
            homeVideoWidgetLoader = p1.get<HomeRepository>(),
            favoritesHelper = p1.get<FavoritesHelper>(),
            medalsPreviewViewModelHelper = p1.get(),
            getWidgetConfig = p1.get(),
            refreshWidgetConfigs = p1.get(),
            loadAllLiveVideoSessions = p1.get(),
            hasLoadedAllLiveVideoSessions = p1.get(),
            getDisasterRecoveryModeConfigFlow = p1.get(),
            getDisasterRecoveryMode = p1.get(),
            imageHelper = p1.get<ImageUrlTransformer>()
        )
    }
}
