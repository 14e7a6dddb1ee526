/*
 * Drives the games overview screen by turning widget configs and use-case results into one
 * LiveData stream per section: countries, recent medals, photo galleries and video highlights,
 * plus disaster-recovery medal hiding. Each load method reads its widget config or dates, calls a
 * use case and maps the Result into that section's state. loadScreen runs every section, while
 * refresh first refetches the three widget configs, clears the photo and VOD caches, then reloads
 * with forceRefresh. Countries are derived: loadCountryPreview only sets countryFilter, and the
 * countries LiveData recomputes from it. The VOD filter built by loadHighlightVods is kept so
 * clearCaches can later clear the same filter.
 */
package com.rentefen.obs.ui.screens.games

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.extensions.mapLiveData
import com.rentefen.obs.commonui.extensions.launchInScope
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryFilter
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.widgets.CountryPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.GamesHighlightsWidgetConfig
import com.rentefen.obs.core.model.widgets.PhotoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.countries.GetCountries
import com.rentefen.obs.core.usecase.medalstable.GetMedals
import com.rentefen.obs.core.usecase.photos.GetPhotosByOlympicDateUseCase
import com.rentefen.obs.core.usecase.photos.SetPhotosFilterUseCase
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.medalspreview.MedalsPreviewViewModel
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.mappers.CountryMapper
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.model.RecentMedalViewData
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import com.rentefen.obs.widget_photos.model.PhotoGalleryState
import com.rentefen.obs.widget_photos.ui.PhotoGalleryPreviewWidget
import com.rentefen.obs.widget_videoplayer.model.viewstates.SessionViewState
import com.rentefen.obs.widget_videos.model.VideoCardViewData
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import kotlinx.coroutines.flow.mapNotNull

class GamesOverviewViewModel(
    private val getWidgetConfig: GetWidgetConfigUseCase,
    private val refreshWidgetConfigs: GetWidgetConfigsBySlugUseCase,
    private val getMedals: GetMedals,
    private val getAllCountries: GetCountries,
    private val loadVods: LoadVods,
    private val clearVodsCache: ApplyVodFilter,
    private val videoSessionsMapper: VideoWidgetMapper,
    private val favoritesHelper: FavoritesHelper,
    private val viewModelHelper: MedalsPreviewViewModel,
    private val getCurrentOlympicDate: GetOlympicDateUseCase,
    private val getOlympicDates: GetOlympicDatesUseCase,
    private val loadPhotoGalleries: GetPhotosByOlympicDateUseCase,
    private val clearCachedPhotos: SetPhotosFilterUseCase,
    private val getDisasterRecoveryMode: RefreshAppSettingsUseCase,
    getDisasterRecoveryModeFlow: ObserveDisasterRecoveryModeUseCase,
    private val imageHelper: ImageUrlTransformer,
    private val multiLanguageSortHelper: MultiLanguageSortHelper
) : ViewModel() {

    /**
     * Set to true on every loadScreen call.
     */
    private val refreshTrigger = PendingLiveData<Boolean>()
    private val countryFilter = MutableLiveData<CountryFilter>()
    /**
     * Holds the last filter built by loadHighlightVods. It stays null until a highlights config
     * has been read, and while it is null clearCaches skips the VOD cache.
     */
    private var videoFilter: VODFilter? = null
    /**
     * A default filter used only by clearCaches. loadPhotos builds its own new PhotosFilter
     * instead of using this one.
     */
    private val photosFilter = PhotosFilter()

    /**
     * Null emissions and null hideMedals values are dropped, so observers keep the last known flag
     * instead of receiving null.
     */
    val hideMedals: LiveData<Boolean> =
        getDisasterRecoveryModeFlow.invoke(Unit).mapNotNull { it?.hideMedals }.asLiveData()

    // Countries section
    val countries: LiveData<List<CountryViewData>> =
        countryFilter.mapLiveData { filter ->
            val allCountries = getAllCountries.execute(Unit)
            // When countryCodes is null, contains yields null, which is not true, so every country
            // is filtered out. A null country list from the use case also gives an empty list.
            val countryCodes = filter.countryCodes
            (allCountries?.filter { country -> countryCodes?.contains(country.code) == true }
                ?: emptyList())
                .map { country ->
                    val isFavorite = favoritesHelper.isCountryFavorite(country.id.value)
                    // The favourite label is shown exactly when the country is a favourite. For
                    // example, a favourite country gets both flags true and any other country gets
                    // both false.
                    CountryMapper.toCountryItem(
                        country,
                        false,
                        isFavorite = isFavorite,
                        shouldShowIsFavoriteLabel = isFavorite,
                        imageHelper = imageHelper
                    )
                }
                .sortedWith(multiLanguageSortHelper.comparatorFor { it.name })
        }


    // Medals section
    private val medalsState = MutableLiveData<UiState<List<RecentMedalViewData>>>()
    /**
     * Read-only view of medalsState, which only loadMedals writes.
     */
    val medals: LiveData<UiState<List<RecentMedalViewData>>> = medalsState

    // Images section
    private val photosState = MutableLiveData<PhotoGalleryState>()
    val photos: LiveData<PhotoGalleryState> = photosState

    // Highlights section
    private val videosState: MutableLiveData<SessionViewState?> = PendingLiveData()
    /**
     * Exposes the same mutable instance as videosState, so anything in the module that writes here
     * changes what loadHighlightVods publishes.
     */
    internal val videosStateMutable: MutableLiveData<SessionViewState?> = videosState
    private val highlightsState = MutableLiveData<List<VideoCardViewData>>()
    val highlights: LiveData<List<VideoCardViewData>> = highlightsState

    /**
     * Receives the error when refreshing widget configs fails. Section load failures go to their
     * own section states instead.
     */
    private val errorState: MutableLiveData<DomainError?> = PendingLiveData()
    val error: LiveData<DomainError?> = errorState

    /**
     * The medals table data and its view state live in the shared helper, and loadScreen clears
     * that helper before each load.
     */
    val medalsData: LiveData<List<CountryMedalViewData>>
        get() = viewModelHelper.countryItems
    internal val medalsViewState: LiveData<MedalsViewState>
        get() = viewModelHelper.viewState

    /**
     * Returns without touching countryFilter when the config is missing or of another type, so
     * countries keeps showing its previous list.
     */
    fun loadCountryPreview() {
        val config = getWidgetConfig(WidgetSlug.GAMES_FEATURED_COUNTRIES)
                as? CountryPreviewWidgetConfig
                ?: return

        // Assigning a new filter makes countries recompute, even when the codes are unchanged.
        countryFilter.value = CountryFilter(countryCodes = config.countryCodes)
    }

    /**
     * Returns early when there is no highlights config, so both highlights and videosState keep
     * their old values.
     */
    fun loadHighlightVods() {
        val config = getWidgetConfig(WidgetSlug.GAMES_VIDEO_HIGHLIGHTS)
                as? GamesHighlightsWidgetConfig
                ?: return


        // maxCount equals the number of requested IDs, so three IDs give maxCount 3. A null ID
        // list gives a null maxCount.
        val filter = VODFilter(vodIds = config.vodsIds, maxCount = config.vodsIds?.size)
        // Stored before loading so that a later refresh clears the cache for this exact filter.
        videoFilter = filter

        // Set synchronously, before the coroutine starts, so observers see Idle while the request
        // is still running.
        videosState.value = SessionViewState.Idle

        launchInScope {
            videosState.postValue(
                when (val result = loadVods(filter)) {
                    is Result.Error -> {
                        // On failure highlightsState is left unchanged, so earlier cards remain
                        // visible.
                        SessionViewState.Failed(result.error)
                    }

                    is Result.Success -> {
                        // The cards are published through highlights, not through the session
                        // state.
                        highlightsState.postValue(result.data.map { vod ->
                            videoSessionsMapper.buildVodItem(
                                vod = vod,
                                isLive = false
                            )
                        })

                        // Loaded carries an empty list here, so videosState only signals
                        // completion. The cards themselves come from highlights.
                        SessionViewState.Loaded(emptyList(), false)
                    }

                    else -> SessionViewState.Idle
                }
            )
        }
    }

    /**
     * refresh is passed through as refreshData and decides whether the medals use case reloads its
     * data.
     */
    fun loadMedals(refresh: Boolean) {
        launchInScope {
            // Loading is shown before the request, and then replaced by a state that mirrors the
            // Result case.
            medalsState.value = UiState.Loading

            // Requests the 12 most recent medals, ordered by date.
            medalsState.value = when (val result = getMedals.execute(
                GetMedals.Params(
                    filter = MedalsFilter(orderBy = OrderBy.DATE, maxCount = 12),
                    refreshData = refresh
                )
            )) {
                is Result.Loading -> UiState.Loading
                is Result.Success -> UiState.Loaded(result.data.map { CountryMedalMapper.createMedalInfo(it) })
                is Result.Error -> UiState.Error(result.error)
            }
        }
    }

    /**
     * Loading is set synchronously, before any coroutine starts.
     */
    fun loadPhotos() {
        photosState.value = PhotoGalleryState.Loading

        // Without Olympic dates, the section fails with UnknownData and no request is made.
        val dates = getOlympicDates(Unit) ?: run {
            photosState.value = PhotoGalleryState.Failed(DomainError.UnknownData())
            return
        }
        // The current day may be null, and it is passed to the use case as is.
        val dateIndex = getCurrentOlympicDate(Unit)?.day
        val params = GetPhotosByOlympicDateUseCase.Params(
            filter = PhotosFilter(),
            olympicDates = dates,
            currentOlympicDay = dateIndex
        )

        // The preview card starts with the games placeholder. The config below only overrides its
        // image and title when the config has the photo-preview type.
        launchInScope {
            val previewData = PhotoGalleryPreviewWidget.PreviewData(
                mode = PhotoGalleryPreviewWidget.PreviewPlaceholderType.GAMES
            )
            val config = getWidgetConfig(WidgetSlug.GAMES_PHOTO_PREVIEW)
            if (config is PhotoPreviewWidgetConfig) {
                // A null config image URL becomes an empty string before it is transformed to the
                // large size.
                previewData.imageUrl = imageHelper.transformUrl(
                    ImageAsset(config.imageUrl.orEmpty(), null),
                    ImageSize.LARGE
                )
                previewData.title = config.discoverHeading
            }

            // getOlympicDates is called again when building the titles, so it can return a
            // different list than the dates checked above.
            photosState.postValue(
                when (val result = loadPhotoGalleries.execute(params)) {
                    is Result.Loading -> PhotoGalleryState.Loading
                    is Result.Success -> PhotoGalleryState.Loaded(
                        PhotoGalleryMapper.buildPhotoTitles(result.data, getOlympicDates(Unit), imageHelper),
                        previewData
                    )

                    is Result.Error -> PhotoGalleryState.Failed(result.error)
                }
            )

        }
    }

    /**
     * Launches two independent coroutines, so the disaster-recovery settings reload does not wait
     * for the config refresh or depend on its result.
     */
    fun refresh() {
        launchInScope {
            val result = refreshWidgetConfigs(
                listOf(
                    WidgetSlug.GAMES_FEATURED_COUNTRIES,
                    WidgetSlug.GAMES_VIDEO_HIGHLIGHTS,
                    WidgetSlug.GAMES_PHOTO_PREVIEW
                )
            )

            // Loading results are ignored, so a non-final result neither reloads the screen nor
            // reports an error.
            when (result) {
                is Result.Success -> {
                    // The caches are cleared first, so that loadScreen(true) fetches fresh photos
                    // and VODs.
                    clearCaches()
                    loadScreen(true)
                }

                is Result.Error -> errorState.postValue(result.error)
                else -> {}
            }
        }
        // Reloads the app settings in full, which feed the disaster-recovery flow behind
        // hideMedals.
        launchInScope {
            getDisasterRecoveryMode(DataLoadMode.FULL_LOAD)
        }
    }

    /**
     * Of the section loaders, forceRefresh reaches only loadMedals. The others read their config
     * and reload regardless.
     */
    fun loadScreen(forceRefresh: Boolean = false) {
        // Clears the shared medals helper before the sections reload.
        viewModelHelper.clearAndRefresh()
        refreshTrigger.value = true
        loadMedals(forceRefresh)
        loadCountryPreview()
        loadHighlightVods()
        loadPhotos()
    }

    /**
     * The VOD cache is cleared only when loadHighlightVods has already built a filter.
     */
    private fun clearCaches() {
        clearCachedPhotos.execute(photosFilter)
        videoFilter?.let { clearVodsCache(it) }
    }
}
