/*
 * Drives the home screen by loading each widget's data through use cases and exposing the results
 * as LiveData. Widget configs looked up by slug decide what each section loads. Featured-athlete
 * ids become a filter that the athlete LiveData switch on, highlight-video settings become a VOD
 * filter, and photo-preview settings fill the gallery placeholder. requestData first ensures live
 * video sessions are loaded, then starts the medals, hero, athletes, VOD and photo loads in
 * parallel coroutines. refresh reloads widget configs, clears caches and forces that sequence,
 * while failures of the config and live-session steps go to the errors stream and halt the load.
 */
package com.rentefen.obs.ui.screens.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.extensions.mapLiveData
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.carousel.ui.CarouselWidget
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.FilterSetUpdateParams
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.video.asVideoFilterTypeNames
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODFilterCombinationOperator
import com.rentefen.obs.core.model.video.filters.VODSortType
import com.rentefen.obs.core.model.widgets.AthletesWidgetConfig
import com.rentefen.obs.core.model.widgets.PhotoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.SportsPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.VideoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.athletes.GetAthletesByFilter
import com.rentefen.obs.core.usecase.athletes.GetFilteredAthletesResult
import com.rentefen.obs.core.usecase.athletes.SetAthletesFilter
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.filter.UpdateFilterSet
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.photos.GetPhotosByOlympicDateUseCase
import com.rentefen.obs.core.usecase.sports.GetCachedSportsUseCase
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.IsVideoAvailable
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.medalspreview.MedalsPreviewViewModel
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.RecentMedalViewData
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import com.rentefen.obs.widget_photos.model.PhotoGalleryState
import com.rentefen.obs.widget_photos.ui.PhotoGalleryPreviewWidget
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import kotlinx.coroutines.flow.mapNotNull
import kotlin.comparisons.compareValues

/**
 * Constructor parameters without val are read only by the property initializers below, so they are
 * not kept as fields.
 */
class HomeViewModel(
    private val getMedals: GetMedals,
    getNextAthletesPage: GetFilteredAthletesResult,
    getAthletesStream: GetAthletesByFilter,
    private val clearAthletesCache: SetAthletesFilter,
    private val loadVods: LoadVods,
    private val clearVodsCache: ApplyVodFilter,
    private val getCurrentOlympicDate: GetOlympicDateUseCase,
    private val getOlympicDates: GetOlympicDatesUseCase,
    private val getTextContentByIdUseCase: GetLocalizedText,
    private val videoSessionsMapper: VideoWidgetMapper,
    private val updateFilterSet: UpdateFilterSet,
    private val loadPhotoGalleries: GetPhotosByOlympicDateUseCase,
    private val homeVideoWidgetLoader: HomeRepository,
    private val favoritesHelper: FavoritesHelper,
    private val medalsPreviewViewModelHelper: MedalsPreviewViewModel,
    private val getWidgetConfig: GetWidgetConfigUseCase,
    private val refreshWidgetConfigs: GetWidgetConfigsBySlugUseCase,
    private val loadAllLiveVideoSessions: ReloadVideos,
    private val hasLoadedAllLiveVideoSessions: IsVideoAvailable,
    getDisasterRecoveryModeConfigFlow: ObserveDisasterRecoveryModeUseCase,
    private val getDisasterRecoveryMode: RefreshAppSettingsUseCase,
    private val getAllCountries: GetCountries,
    private val getAllSports: GetCachedSportsUseCase,
    private val imageHelper: ImageUrlTransformer
) : ViewModel() {

    /**
     * Remembered after each latest-VODs load so clearCaches can pass the same filter to
     * clearVodsCache; it stays null until the first load.
     */
    private var vodFilter: VODFilter? = null

    /**
     * Posting a new filter here restarts both carouselState and featuredAthletes through their
     * switchMap sources.
     */
    private val athletesFilter = MutableLiveData<AthletesFilter>()

    private val medalsData = MutableLiveData<UiState<List<RecentMedalViewData>>>()
    private val photoGalleryData = MutableLiveData<PhotoGalleryState>()

    /**
     * Holds the configured athlete order that AthletesIdOrderComparator reads during every
     * comparison.
     */
    private val featuredAthleteIds: MutableList<IndividualId> = mutableListOf()
    private val latestVodsData = MutableLiveData<List<OptionalIndexedItem>>()
    private val videoCarouselStateData = MutableLiveData<VideoCarouselWidget.LoadingState>()
    private val refreshStateData = MutableLiveData<UiState<Unit>>()

    private val errorsData = PendingLiveData<DomainError>()

    /**
     * Each filter change drops the previous page source and subscribes to a new one; an error
     * hides the carousel instead of showing a failure.
     */
    val carouselState = athletesFilter.switchMap {
        getNextAthletesPage(it).mapLiveData { result ->
            when (result) {
                is Result.Loading -> CarouselWidget.ViewState.Loading
                is Result.Error -> CarouselWidget.ViewState.Hidden
                is Result.Success -> CarouselWidget.ViewState.Loaded(emptyList())
            }
        }
    }

    val featuredAthletes = athletesFilter.switchMap { mapConfig ->
        getAthletesStream(mapConfig).mapLiveData { mapAthletes(it) }
    }

    /**
     * Evaluated once when the ViewModel is created, so suggestedSports and featuredSportItems work
     * on that snapshot and not on later cache contents.
     */
    val allSports = getAllSports.execute(Unit)

    /**
     * mapNotNull drops both null configs and null hideMedals flags, so observers only receive a
     * value once the flag is actually present.
     */
    val hideMedals = getDisasterRecoveryModeConfigFlow.execute(Unit)
        .mapNotNull { it?.hideMedals }
        .asLiveData()

    val videos: LiveData<List<VideoCardViewData>> = homeVideoWidgetLoader.getVideos()
        .asLiveData()

    val countryItems: LiveData<List<CountryMedalViewData>>
        get() = medalsPreviewViewModelHelper.countryItems

    internal val medalsViewState: LiveData<MedalsViewState>
        get() = medalsPreviewViewModelHelper.viewState

    val latestVods: MutableLiveData<List<OptionalIndexedItem>>
        get() = latestVodsData

    internal val videoCarouselState: MutableLiveData<VideoCarouselWidget.LoadingState>
        get() = videoCarouselStateData

    val photoGallery: LiveData<PhotoGalleryState>
        get() = photoGalleryData

    val medals: LiveData<UiState<List<RecentMedalViewData>>>
        get() = medalsData

    val errors: LiveData<DomainError>
        get() = errorsData

    val refreshState: LiveData<UiState<Unit>>
        get() = refreshStateData

    /**
     * A missing config, or one of another type, gives null title, firstFeatured false, showEndCard
     * true, showViewAllButton true and showBackground false.
     */
    fun highlightVideosConfig(): VideoCardListConfigViewData {
        val config = getWidgetConfig(WidgetSlug.HOME_HIGHLIGHT_VIDEOS) as? VideoPreviewWidgetConfig
        return VideoCardListConfigViewData(
            titleId = "homescreen/latestUpdates.header",
            title = config?.title,
            firstFeatured = config?.firstFeatured ?: false,
            showEndCard = config?.showEndCard ?: true,
            showViewAllButton = config?.showViewAllButton ?: true,
            showBackground = config?.showBackground ?: false
        )
    }

    /**
     * Returns early when the config is absent, of another type, or has null or empty ids; the
     * previous filter and order then stay in effect.
     */
    private fun loadFeaturedAthletes() {
        val config = getWidgetConfig(WidgetSlug.HOME_FEATURED_ATHLETES) as? AthletesWidgetConfig ?: return
        val athleteIds = config.athleteIds ?: return
        if (athleteIds.isEmpty()) return

        // The id order is replaced before the filter is posted, so the sort in mapAthletes already
        // sees the new order when the new stream emits.
        featuredAthleteIds.clear()
        featuredAthleteIds.addAll(athleteIds)
        athletesFilter.postValue(AthletesFilter(individualIds = config.athleteIds))
    }

    /**
     * Posts Loading before the load and the outcome afterwards; any Result that is neither Success
     * nor Error leaves the state at Loading.
     */
    private suspend fun loadHomeHeroWidget() {
        refreshStateData.postValue(UiState.Loading)
        val result = homeVideoWidgetLoader.load()
        refreshStateData.postValue(
            when (result) {
                is Result.Success -> UiState.Loaded(Unit)
                is Result.Error -> UiState.Error(result.error)
                else -> UiState.Loading
            }
        )
    }

    /**
     * Reads the same highlight-videos config as highlightVideosConfig; with no config every
     * criterion is null and only the count, sort and operator apply.
     */
    private suspend fun loadLatestVods() {
        val config = getWidgetConfig(WidgetSlug.HOME_HIGHLIGHT_VIDEOS) as? VideoPreviewWidgetConfig
        vodFilter = VODFilter(
            vodIds = config?.vodIds,
            individualIds = config?.individualIds,
            categories = config?.categories,
            sportCodes = config?.sportCodes,
            countryCodes = config?.countryCodes,
            olympicDates = config?.olympicDates,
            maxCount = 12,
            sortType = VODSortType.LATEST,
            operator = VODFilterCombinationOperator.INTERSECT
        )
        // An error shows the empty carousel and leaves latestVodsData holding whatever it had
        // before.
        videoCarouselStateData.value = when (val result = loadVods(vodFilter!!)) {
            is Result.Loading -> VideoCarouselWidget.LoadingState.Loading
            is Result.Error -> VideoCarouselWidget.LoadingState.Empty
            is Result.Success -> {
                // The VOD list is assigned before the Loaded state, so an observer reacting to
                // Loaded can already read the new items.
                latestVodsData.value = result.data.map {
                    videoSessionsMapper.buildVodItem(it)
                }
                VideoCarouselWidget.LoadingState.Loaded
            }
        }
    }

    /**
     * refreshData is the forceLoad flag of requestData, so only refreshes ask GetMedals to bypass
     * cached data; up to 12 medals are requested, ordered by date.
     */
    private suspend fun loadMedals(refreshData: Boolean) {
        // With postValue, if both posts happen before the main thread runs, observers receive only
        // the final result and never see Loading.
        medalsData.postValue(UiState.Loading)
        medalsData.postValue(
            when (
                val result = getMedals.execute(
                    GetMedals.Params(
                        filter = MedalsFilter(
                            maxCount = 12,
                            orderBy = OrderBy.DATE
                        ),
                        refreshData = refreshData
                    )
                )
            ) {
                is Result.Loading -> UiState.Loading
                is Result.Error -> UiState.Error(result.error)
                is Result.Success -> UiState.Loaded(result.data.map { CountryMedalMapper.createMedalInfo(it) })
            }
        )
    }

    /**
     * Prepares the placeholder data first so it can be attached to the Loaded state; without a
     * photo-preview config it keeps its default image and title.
     */
    private suspend fun loadPhotos() {
        val previewData = PhotoGalleryPreviewWidget.PreviewData(
            mode = PhotoGalleryPreviewWidget.PreviewPlaceholderType.HOME
        )

        (getWidgetConfig(WidgetSlug.HOME_PHOTO_PREVIEW) as? PhotoPreviewWidgetConfig)
            ?.let {
                // The configured image URL is converted to its LARGE variant through imageHelper.
                previewData.imageUrl = imageHelper.transformUrl(ImageAsset(it.imageUrl.orEmpty(), null), ImageSize.LARGE)
                previewData.title = it.discoverHeading
            }

        photoGalleryData.postValue(PhotoGalleryState.Loading)
        val olympicDates = getOlympicDates.execute(Unit)
        // Without Olympic dates the gallery cannot be grouped by day, so the state becomes Failed
        // with UnknownData and no photos are requested.
        if (olympicDates == null) {
            photoGalleryData.postValue(
                PhotoGalleryState.Failed(
                    DomainError.UnknownData()
                )
            )
            return
        }
        // The photo request uses the full date list and today's Olympic day, and a success is
        // mapped into titled carousels through PhotoGalleryMapper.
        photoGalleryData.postValue(
            when (
                val result =
                    loadPhotoGalleries.execute(
                        params = GetPhotosByOlympicDateUseCase.Params(
                            filter = PhotosFilter(),
                            olympicDates = olympicDates,
                            currentOlympicDay = currentOlympicDay()
                        )
                    )
            ) {
                is Result.Loading -> PhotoGalleryState.Loading
                is Result.Success -> PhotoGalleryState.Loaded(
                    carousels = PhotoGalleryMapper.buildPhotoTitles(
                        photos = result.data,
                        olympicDates = getOlympicDates.execute(Unit),
                        imageHelper = imageHelper
                    ),
                    photoGalleryPreviewData = previewData
                )

                is Result.Error -> PhotoGalleryState.Failed(result.error)
            }
        )
    }

    /**
     * The two coroutines run independently: the config step can abort the data reload, but the
     * disaster-recovery settings are fully reloaded either way.
     */
    fun refresh() {
        launch {
            // If the widget configs fail to refresh, the caches are kept and no data is reloaded;
            // the error has already been published.
            if (!refreshWidgetConfigs()) return@launch
            // Caches are cleared before requestData(true) so the forced reload cannot be served
            // from the old athlete, VOD and hero entries.
            clearCaches()
            requestData(true)
        }
        launch { getDisasterRecoveryMode.execute(DataLoadMode.FULL_LOAD) }
    }

    /**
     * Only a Result.Error counts as failure; a Success or Loading result returns true, and the
     * error is published to errors.
     */
    private suspend fun refreshAllLiveSessions(): Boolean {
        val streamsLoadResult = loadAllLiveVideoSessions.execute(Unit)
        var streamsLoaded = true
        if (streamsLoadResult is Result.Error) {
            errorsData.value = streamsLoadResult.error
            streamsLoaded = false
        }
        return streamsLoaded
    }

    /**
     * Refreshes only the five home-screen slugs; any non-error result is reported as success.
     */
    private suspend fun refreshWidgetConfigs(): Boolean {
        val widgetConfigsResult = refreshWidgetConfigs.execute(
            listOf(
                WidgetSlug.HOME_HERO_VIDEOS,
                WidgetSlug.HOME_FEATURED_ATHLETES,
                WidgetSlug.HOME_SUGGESTED_SPORTS,
                WidgetSlug.HOME_HIGHLIGHT_VIDEOS,
                WidgetSlug.HOME_PHOTO_PREVIEW
            )
        )
        return (widgetConfigsResult !is Result.Error).also {
            if (widgetConfigsResult is Result.Error) {
                errorsData.value = widgetConfigsResult.error
            }
        }
    }

    /**
     * The medals preview helper is cleared and refreshed synchronously on every call, even when
     * the coroutine below later stops early.
     */
    fun requestData(forceLoad: Boolean = false) {
        medalsPreviewViewModelHelper.clearAndRefresh()

        launch {
            // The live-session refresh runs when forced or when not all sessions are loaded; if it
            // fails, none of the widget loads start, and otherwise all five start as parallel
            // child coroutines.
            if (
                forceLoad ||
                !hasLoadedAllLiveVideoSessions.execute(Unit)
            ) if (!refreshAllLiveSessions()) return@launch

            launch { loadMedals(forceLoad) }
            launch { loadHomeHeroWidget() }
            launch { loadFeaturedAthletes() }
            launch { loadLatestVods() }
            launch { loadPhotos() }
        }
    }

    /**
     * Copies the highlight-videos config into the shared filter set so the full video list opens
     * with the same filters; with no config nothing is updated.
     */
    fun updateVideoFilters() {
        (getWidgetConfig(WidgetSlug.HOME_HIGHLIGHT_VIDEOS) as? VideoPreviewWidgetConfig)
            ?.let { config ->
                FilterSetUpdateParams.Builder().apply {
                    // Each dimension is added only when the config field is non-null and the
                    // matching lookup returns a list; codes that match nothing add an empty
                    // filter.
                    config.categories?.let {
                        addFilter(DataSourceType.VIDEO_FILTER_TYPE, it.asVideoFilterTypeNames())
                    }
                    // Country codes are translated to country ids by matching them against all
                    // known countries.
                    config.countryCodes?.let { codes ->
                        getAllCountries.execute(Unit)
                            ?.filter { codes.contains(it.code) }
                            ?.let { addFilter(DataSourceType.COUNTRY, it.map { country -> country.id.value }) }
                    }
                    // Sport codes are translated the same way, using a fresh read of the sports
                    // cache rather than the allSports snapshot.
                    config.sportCodes?.let { codes ->
                        getAllSports.execute(Unit)
                            ?.filter { codes.contains(it.code) }
                            ?.let { addFilter(DataSourceType.SPORT, it.map { sport -> sport.id.value }) }
                    }
                    // Dates are matched by dateString and stored as day numbers in text form, so
                    // matches on days 3 and 4 add the DATE values "3" and "4".
                    config.olympicDates?.let { dateStrings ->
                        getOlympicDates.execute(Unit)
                            ?.filter { dateStrings.contains(it.dateString) }
                            ?.let { addFilter(DataSourceType.DATE, it.map { date -> date.day.toString() }) }
                    }
                }.build().let {
                    updateFilterSet.execute(it)
                }
            }
    }

    /**
     * Returns an empty list when the config is missing or has no sport codes, but null when the
     * sports snapshot itself is null.
     */
    fun suggestedSports(): List<SportViewData>? {
        val config = getWidgetConfig(WidgetSlug.HOME_SUGGESTED_SPORTS) as? SportsPreviewWidgetConfig
            ?: return emptyList()
        val sportCodes = config.sportCodes ?: return emptyList()
        // The result follows sport code order, not the order of codes in the config, and each item
        // carries its current favorite status.
        return allSports
            ?.filter { sportCodes.contains(it.code) }
            ?.sortedWith(SportCodeComparator)
            ?.map { SportViewDataMapper.toSportViewData(it, favoritesHelper.isSportFavorite(it.id.value), imageHelper) }
    }

    /**
     * Reloads live sessions only when they are not all loaded; a failure only reaches the errors
     * stream and nothing else is reloaded.
     */
    fun checkLiveSessions() {
        launch {
            if (!hasLoadedAllLiveVideoSessions.execute(Unit)) {
                refreshAllLiveSessions()
            }
        }
    }

    private fun clearCaches() {
        // Uses the filters from the last load, so a cache that has never been loaded is skipped.
        homeVideoWidgetLoader.reset()
        athletesFilter.value?.let { clearAthletesCache.execute(it) }
        vodFilter?.let { clearVodsCache.execute(it) }
    }

    /**
     * A sport that is both featured and new is described with the isFeatured text key; a null
     * snapshot gives an empty list.
     */
    fun featuredSportItems(): List<CarouselItem> {
        return allSports
            ?.filter { it.isFeatured || it.isNew }
            ?.map {
                CarouselItem.FeaturedSportItem(
                    sportId = it.id,
                    photoUrl = imageHelper.transformUrl(it.thumbnail, ImageSize.LARGE),
                    description = getTextContentByIdUseCase.getText(
                        ContentParams("homescreen/featuredSports.${if (it.isFeatured) "isFeatured" else "isNew"}")
                    ),
                    title = it.name
                )
            }
            ?: emptyList()
    }

    private fun mapAthletes(athletes: List<Athlete>): List<CarouselItem.FeaturedAthleteItem> {
        // The thumbnail decision is shared by all items: if any athlete has a non-empty thumbnail
        // URL, every card shows a thumbnail.
        val showThumbnail = athletes.any { !it.thumbnail?.url.isNullOrEmpty() }
        return athletes
            .sortedWith(AthletesIdOrderComparator())
            .mapNotNull {
                // Athletes without an individualId are dropped after sorting, so they never reach
                // the carousel.
                CarouselItem.FeaturedAthleteItem(
                    individualId = it.individualId ?: return@mapNotNull null,
                    photoUrl = imageHelper.transformUrl(it.thumbnail, ImageSize.LARGE),
                    countriesNames = it.countries?.map { it.name },
                    countryFlagUrl = imageHelper.transformUrl(it.singleCountry?.thumbnail, ImageSize.TINY),
                    medalCount = it.medalCount,
                    athleteName = it.fullName,
                    sportsNames = it.sports?.map { it.name },
                    showThumbnail = showThumbnail
                )
            }
    }

    /**
     * Null when no current Olympic date is available.
     */
    fun currentOlympicDay() = getCurrentOlympicDate.execute(Unit)?.day

    private object SportCodeComparator : Comparator<Sport> {
        /**
         * compareValues places a null code before any non-null code.
         */
        override fun compare(o1: Sport, o2: Sport) = compareValues(o1.code, o2.code)
    }

    // Keeps athletes in the order of the configured featured athlete ids
    private inner class AthletesIdOrderComparator : Comparator<Athlete> {
        /**
         * indexOf gives -1 for ids not in the configured list and for null ids, so those athletes
         * sort first; with ids [A, B, C], athletes C, X, A become X, A, C.
         */
        override fun compare(o1: Athlete, o2: Athlete): Int {
            val ids = featuredAthleteIds.map { it.value }
            return ids.indexOf(o1.individualId?.value)
                .compareTo(ids.indexOf(o2.individualId?.value))
        }
    }
}
