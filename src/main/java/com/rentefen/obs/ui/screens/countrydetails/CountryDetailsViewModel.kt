/*
 * Drives a country details screen by exposing LiveData for the country card, medal ranking,
 * athletes, photos, highlight videos, live sessions, favorite state and load errors.
 * selectBasicCountry stores the country in _country, and onCountryIdChanged builds the photo,
 * athlete and VOD filters from it and then sets countryIdTrigger. Each switchMap stream then asks
 * its use case again with the new filters. refresh reloads the two widget configs, clears the
 * three caches and sets the trigger again. The shared state is _country plus the three lateinit
 * filters, so selectBasicCountry must run before onCountryIdChanged, and both before refresh or
 * applyVideoHighlightFilter.
 */
package com.rentefen.obs.ui.screens.countrydetails

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.launchOnScope
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.Country
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.FilterSetUpdateParams
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.widgets.CountryDetailsWidgetConfig
import com.rentefen.obs.core.model.widgets.VideoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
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
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.widget_athletes.mappers.AthleteMapper
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteHeaderViewData
import com.rentefen.obs.widget_athletes.ui.adapter.AthleteListMode
import com.rentefen.obs.widget_countries.data.CountryViewData
import com.rentefen.obs.widget_countries.mappers.CountryMapper
import com.rentefen.obs.widget_medals.model.viewstates.MedalsViewState
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper
import com.rentefen.obs.widget_photos.mappers.PhotoGalleryMapper
import com.rentefen.obs.widget_photos.model.PhotoListState
import com.rentefen.obs.widget_videos.model.EndCardViewData
import com.rentefen.obs.widget_videos.model.LiveVideoViewData
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Use cases come in pairs: one kind loads or pages data, the other observes the cached result of
 * that load through the same filter. The clear-cache use cases take the same filter objects so
 * they act on the same cached entries.
 */
class CountryDetailsViewModel(
    private val getCountryById: ObserveCountryResult,
    private val getCachedCountry: ObserveCountry,
    private val getBasicCountry: GetCountryByCode,
    private val loadAllLiveVideoSessions: ReloadVideos,
    allLiveVideoSessions: ObserveVideoSessions,
    private val getNextAthletesPage: GetFilteredAthletesResult,
    private val getAthletesStream: GetAthletesByFilter,
    private val clearAthletesCache: SetAthletesFilter,
    private val loadPhotos: FetchPhotosUseCase,
    private val getPhotos: GetPhotosUseCase,
    private val clearCachedPhotos: SetPhotosFilterUseCase,
    private val getCachedSearchedVODs: ObserveSearchVods,
    private val getNextSearchedVODsPage: SearchVods,
    private val clearSearchedVODsCache: ApplySearchFilter,
    getTextContentById: GetLocalizedText,
    private val favoritesHelper: FavoritesHelper,
    private val videoSessionsMapper: VideoWidgetMapper,
    private val getWidgetConfig: GetWidgetConfigUseCase,
    private val refreshWidgetConfigs: GetWidgetConfigsBySlugUseCase,
    private val updateFilterSet: UpdateFilterSet,
    private val getFavoriteCountries: GetFavoriteCountries,
    getDisasterRecoveryModeFlow: ObserveDisasterRecoveryModeUseCase,
    private val getDisasterRecoveryMode: RefreshAppSettingsUseCase,
    private val imageHelper: ImageUrlTransformer,
) : ViewModel() {
    /**
     * Set only by selectBasicCountry; while it is null, onCountryIdChanged and the success branch
     * of refresh do nothing. It is read when values are emitted, by the live-session filter and by
     * the end-card header.
     */
    private var _country: Country? = null
    /**
     * All three filters are assigned together in onCountryIdChanged and are read by the switchMap
     * lambdas and clearAllCaches; reading one before that first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photosFilter: PhotosFilter
    private lateinit var athletesFilter: AthletesFilter
    private lateinit var vodsFilter: SearchFilter

    private val _countryWidgetState = MutableLiveData<CountryViewData>()
    val countryWidgetState: LiveData<CountryViewData> = _countryWidgetState

    /**
     * Each value set here runs every switchMap below again, so each stream swaps to a source built
     * from the current filters.
     */
    private val countryIdTrigger = PendingLiveData<CountryId>()

    internal val medalsViewState: LiveData<MedalsViewState> =
        Transformations.switchMap(countryIdTrigger) { countryId ->
            Transformations.map(getCountryById.execute(countryId.value), MedalsViewStateMapper())
        }

    val countryDetailsState: LiveData<CountryDetailsViewData> =
        Transformations.switchMap(countryIdTrigger) {
            Transformations.map(getCachedCountry.execute(it.value), CountryDetailsStateMapper())
        }

    /**
     * Not keyed to countryIdTrigger: a null sessions list starts a reload and is dropped, the rest
     * is filtered to the current country, then mapped to view items.
     */
    val videoWidgetItems: LiveData<List<LiveVideoViewData>> =
        allLiveVideoSessions.execute(Unit).notNullOf().countrySessions().videoItems().asLiveData()

    private val _loadState = PendingLiveData<UiState<Unit>>()
    val loadState: LiveData<UiState<Unit>> = _loadState

    /**
     * Paging result state for the athletes widget; the athlete rows themselves come from
     * athleteListItems, which observes the cache filled by this call.
     */
    val athletesViewState: LiveData<AthletesViewState> =
        Transformations.switchMap(countryIdTrigger) {
            Transformations.map(getNextAthletesPage.execute(athletesFilter), AthletesViewStateMapper())
        }

    val athleteListItems: LiveData<List<OptionalIndexedItem>> =
        Transformations.switchMap(countryIdTrigger) {
            Transformations.map(getAthletesStream.execute(athletesFilter), AthletesListMapper())
        }

    private val _favoriteState = MutableLiveData<FavoriteScreenState>()
    val favoriteState: LiveData<FavoriteScreenState> = _favoriteState

    val favoriteErrorMessage = getTextContentById.getText(ContentParams("countrylist/error.changingFavoriteState"))

    /**
     * The maxCountries placeholder is filled with the literal "3"; that text is separate from the
     * limit check in favoritesHelper.isFavoriteCountryRefused.
     */
    val maxCountriesMessage = getTextContentById.getText(
        ContentParams(
            "countrylist/error.maximumReached",
            listOf("maxCountries" to "3"),
        ),
    )

    /**
     * The liveData builder runs each time the trigger swaps in a new block. A non-empty cache goes
     * straight to Loaded; otherwise Loading is emitted first and then the fetch result is mapped.
     */
    val photosViewState: LiveData<PhotoListState> =
        Transformations.switchMap(countryIdTrigger) {
            liveData<PhotoListState> {
                // Cached photos are shown directly, otherwise they are loaded
                val photos = getPhotos.execute(photosFilter)
                // Both a null and an empty cache lead to a network fetch, so a country with no
                // photos fetches again on every trigger.
                if (!photos.isNullOrEmpty()) {
                    emit(PhotoListState.Loaded(PhotoGalleryMapper.buildPhotoItems(photos, true, imageHelper)))
                } else {
                    emit(PhotoListState.Loading)
                    val result = loadPhotos.execute(photosFilter)
                    emit(
                        when (result) {
                            is Result.Success -> PhotoListState.Loaded(PhotoGalleryMapper.buildPhotoItems(result.data, true, imageHelper))
                            is Result.Error -> PhotoListState.Failed(result.error)
                            is Result.Loading -> PhotoListState.Loading
                        },
                    )
                }
            }
        }

    /**
     * Tracks the request for the next VOD page; the items come from highlightVideos, which
     * observes the cache this request fills.
     */
    internal val videoCarouselState: LiveData<VideoCarouselWidget.LoadingState> =
        Transformations.switchMap(countryIdTrigger) {
            Transformations.map(getNextSearchedVODsPage.execute(vodsFilter), VideoCarouselStateMapper())
        }

    val highlightVideos: LiveData<List<OptionalIndexedItem>> =
        Transformations.switchMap(countryIdTrigger) {
            Transformations.map(getCachedSearchedVODs.execute(vodsFilter), VideoListMapper())
        }

    /**
     * Only refresh posts here, when reloading the widget configs fails.
     */
    private val _error: MutableLiveData<DomainError> = PendingLiveData()
    val error: LiveData<DomainError> = _error

    private val emptyDescription = getTextContentById.getText(ContentParams("general/empty.description"))

    /**
     * Null recovery modes are dropped, so this has no value until a non-null mode arrives.
     */
    val hideMedals: LiveData<Boolean> = getDisasterRecoveryModeFlow.execute(Unit).hideMedals().asLiveData()

    /**
     * The raw countryId goes into the athlete and VOD filters, while the photo filter uses
     * country.code.
     */
    fun onCountryIdChanged(countryId: String) {
        val country = _country
        if (country != null) {
            _countryWidgetState.value =
                CountryMapper.toCountryItem(
                    country,
                    emptyCountryDescription = emptyDescription,
                    imageHelper = imageHelper,
                )

            // Caps per widget: 10 photos, 5 athletes ordered by sport (AthletesListMapper relies
            // on that order), 12 VODs.
            photosFilter = PhotosFilter(countryCode = country.code, maxCount = 10)
            athletesFilter = AthletesFilter(countryId = CountryId(countryId), orderBy = OrderBy.SPORT, maxCount = 5)

            // The predicate combines two equality checks: the VOD country tag equals this id, and
            // the tag value equals the highlight search term.
            vodsFilter =
                SearchFilter(
                    maxCount = 12,
                    predicate =
                        FilterPredicate.combine(
                            FilterPredicate.equals(FilterableProp.VOD_TAG_COUNTRY_ID, countryId),
                            FilterPredicate.equals(
                                FilterableProp.VOD_TAG_VALUE,
                                VideoFilterType.HIGHLIGHT.searchTerm,
                            ),
                        ),
                )
        }

        // This must stay after the filters are assigned, so each switchMap picks up the filters
        // for this country. It does not fire when country is null.
        if (country != null) countryIdTrigger.value = CountryId(countryId)
    }

    /**
     * Runs in a coroutine and uses postValue, which works from any thread. A refused change posts
     * LimitReached without calling onFavoriteCountryChange. Otherwise an Error keeps its domain
     * error, and any other result becomes an error with a null cause.
     */
    fun onFavoriteCountryChange(
        countryId: String,
        newValue: Boolean,
    ) {
        launchOnScope {
            if (favoritesHelper.isFavoriteCountryRefused(countryId)) {
                _favoriteState.postValue(FavoriteScreenState.LimitReached)
            } else {
                val state =
                    when (val favoriteResult = favoritesHelper.onFavoriteCountryChange(countryId, newValue)) {
                        is Result.Success -> FavoriteScreenState.FavoriteState(favoriteResult.data)
                        is Result.Error -> FavoriteScreenState.ChangeFavoriteStateError(newValue, favoriteResult.error)
                        else -> FavoriteScreenState.ChangeFavoriteStateError(newValue, null)
                    }
                _favoriteState.postValue(state)
            }
        }
    }

    /**
     * Starts two independent coroutines: one reloads the two widget configs and then resets the
     * streams, the other does a full app settings load, which can change the hideMedals stream.
     */
    fun refresh(countryId: String) {
        launchOnScope {
            when (
                val result =
                    refreshWidgetConfigs(
                        listOf(
                            WidgetSlug.COUNTRY_DETAILS_VIDEOS,
                            WidgetSlug.COUNTRY_DETAILS,
                        ),
                    )
            ) {
                is Result.Loading -> {}
                is Result.Success -> if (_country != null) {
                    // Caches are cleared before the trigger fires so the new switchMap sources
                    // start empty instead of showing the old data. This needs the filters from an
                    // earlier onCountryIdChanged.
                    clearAllCaches()
                    countryIdTrigger.value = CountryId(countryId)
                    loadAllLiveSessions()
                }
                is Result.Error -> _error.postValue(result.error)
            }
        }

        launchOnScope {
            getDisasterRecoveryMode.invoke(DataLoadMode.FULL_LOAD)
        }
    }

    fun applyVideoHighlightFilter() {
        val filterSet =
            FilterSetUpdateParams.Builder()
                .apply {
                    addFilter(DataSourceType.VIDEO_FILTER_TYPE, VideoFilterType.HIGHLIGHT.name)
                    addFilter(DataSourceType.COUNTRY, _country!!.id.value)
                }
                .build()
        updateFilterSet.execute(filterSet)
    }

    /**
     * Only stores the country. Streams refresh only once onCountryIdChanged is called.
     */
    fun selectBasicCountry(countryId: String) {
        _country = getBasicCountry.execute(countryId)
    }

    /**
     * Emits Loading, then the mapped result; a result that is neither Success nor Error leaves the
     * state at Loading.
     */
    private suspend fun loadAllLiveSessions() {
        launchOnScope {
            _loadState.value = UiState.Loading
            _loadState.value =
                when (val result = loadAllLiveVideoSessions.execute(Unit)) {
                    is Result.Error -> UiState.Error(result.error)
                    is Result.Success -> UiState.Loaded(Unit)
                    else -> UiState.Loading
                }
        }
    }

    /**
     * Without a video preview config, the defaults are: not first-featured, view-all button shown,
     * no background. The fourth argument is always false.
     */
    fun buildLatestHighlightsHeader(): VideoCardListConfigViewData {
        val config = fetchVideoPreviewWidgetConfig()

        return VideoCardListConfigViewData(
            "countryDetails/latestHighlights.header",
            config?.title,
            config?.firstFeatured ?: false,
            false,
            config?.showViewAllButton ?: true,
            config?.showBackground ?: false,
        )
    }

    /**
     * The as? cast yields null when the slug has no config or a config of another type, so callers
     * fall back to their defaults.
     */
    private fun fetchCountryDetailsWidgetConfig(): CountryDetailsWidgetConfig? = getWidgetConfig(WidgetSlug.COUNTRY_DETAILS) as? CountryDetailsWidgetConfig

    private fun fetchVideoPreviewWidgetConfig(): VideoPreviewWidgetConfig? =
        getWidgetConfig(WidgetSlug.COUNTRY_DETAILS_VIDEOS) as? VideoPreviewWidgetConfig

    private fun clearAllCaches() {
        clearAthletesCache.execute(athletesFilter)
        clearCachedPhotos.execute(photosFilter)
        clearSearchedVODsCache.execute(vodsFilter)
    }

    /**
     * The favorite country list is read once for each session on every emission; a null list
     * counts as no favorites.
     */
    private fun Flow<List<VideoSession>>.videoItems(): Flow<List<LiveVideoViewData>> =
        map { sessions ->
            sessions.map { session ->
                videoSessionsMapper.buildSessionItem(
                    videoSession = session,
                    favoriteCountryCodes = getFavoriteCountries(Unit)?.map { it.code } ?: listOf(),
                )
            }
        }

    /**
     * A session is kept only if its active schedule item has an athlete whose singleCountry id
     * matches _country. Example: athletes [A from X, B with no singleCountry] and current country
     * X → kept; no active item → dropped.
     */
    private fun Flow<List<VideoSession>>.countrySessions(): Flow<List<VideoSession>> =
        map { sessions ->
            sessions.filter {
                // filter session per current country id
                it.activeScheduleItem?.athletes?.flatMap { it.singleCountry?.let { listOf(it) } ?: listOf() }
                    ?.any { it.id == _country?.id } == true
            }
        }

    // Missing sessions trigger a reload instead of being emitted
    private fun Flow<List<VideoSession>?>.notNullOf(): Flow<List<VideoSession>> =
        mapNotNull { sessions ->
            if (sessions == null) {
                // Side effect of the stream: it starts a reload, and mapNotNull drops the null, so
                // no list goes out until the reload emits one.
                loadAllLiveSessions()
            }
            sessions
        }

    private fun Flow<DisasterRecoveryMode?>.hideMedals(): Flow<Boolean> =
        mapNotNull { it?.hideMedals }

    /**
     * An Error maps to Empty, so a failed VOD request looks the same as having no videos.
     */
    private inner class VideoCarouselStateMapper : Function<Result<List<VOD>>, VideoCarouselWidget.LoadingState> {
        override fun apply(input: Result<List<VOD>>): VideoCarouselWidget.LoadingState {
            return when (input) {
                is Result.Loading -> VideoCarouselWidget.LoadingState.Loading
                is Result.Success -> VideoCarouselWidget.LoadingState.Loaded
                is Result.Error -> VideoCarouselWidget.LoadingState.Empty
            }
        }
    }

    /**
     * The end card is appended only when there is at least one video and showEndCard is true,
     * which is the default with no config. Example: 3 VODs give 4 items, and 0 VODs give an empty
     * list.
     */
    private inner class VideoListMapper : Function<List<VOD>, List<OptionalIndexedItem>> {
        override fun apply(input: List<VOD>): List<OptionalIndexedItem> {
            val videos: MutableList<OptionalIndexedItem> =
                input
                    .map { videoSessionsMapper.buildVodItem(it) }
                    .toMutableList()

            val showEndCard = fetchVideoPreviewWidgetConfig()?.showEndCard ?: true

            if (videos.isNotEmpty() && showEndCard) {
                videos +=
                    EndCardViewData(
                        headerText = _country?.name,
                        titleContentId = "countryDetails/latestHighlights.endcard.title",
                    )
            }

            return videos
        }
    }

    /**
     * The About section is included unless the country details config sets showDescription to
     * false. The favorite flag is read from favoritesHelper each time a country is mapped.
     */
    private inner class CountryDetailsStateMapper : Function<Country, CountryDetailsViewData> {
        override fun apply(input: Country): CountryDetailsViewData {
            return CountryDetailsViewData(
                CountryMapper.toCountryItem(
                    country = input,
                    emptyCountryDescription = emptyDescription,
                    isFavorite = favoritesHelper.isCountryFavorite(input.id.value),
                    imageHelper = imageHelper,
                    includeAbout = fetchCountryDetailsWidgetConfig()?.showDescription ?: true,
                ),
                CountryMedalMapper.createRankingItems(input),
            )
        }
    }

    /**
     * Success ignores the country data and always maps to Loaded with an empty list and false.
     */
    private inner class MedalsViewStateMapper : Function<Result<Country>, MedalsViewState> {

        override fun apply(input: Result<Country>): MedalsViewState {
            return when (input) {
                is Result.Loading -> MedalsViewState.Loading
                is Result.Error -> MedalsViewState.Failed(input.error)
                is Result.Success -> MedalsViewState.Loaded(listOf(), false)
            }
        }
    }

    /**
     * A header is added whenever the sport id differs from the previous athlete's, so grouping
     * depends on the input being sorted by sport. Example: [Swim a, Swim b, Judo c] gives [Swim
     * header, a, b, Judo header, c].
     */
    private inner class AthletesListMapper : Function<List<Athlete>, List<OptionalIndexedItem>> {
        override fun apply(input: List<Athlete>): List<OptionalIndexedItem> {
            return mutableListOf<OptionalIndexedItem>().apply {
                var lastId: SportId? = null

                // Athletes are grouped with a header per sport
                input.forEach {
                    // lastId starts as null, so athletes without a sport at the head of the list
                    // get no header.
                    if (it.sport?.id != lastId) {
                        this +=
                            AthleteHeaderViewData(
                                imageHelper.transformUrl(it.sport?.sportIcon, ImageSize.THUMB),
                                it.sport?.name ?: "",
                                AthleteListMode.SPORT,
                            )
                        lastId = it.sport?.id
                    }

                    this += AthleteMapper.toAdapterItem(it, imageHelper = imageHelper)
                }
            }
        }
    }

    /**
     * hasMorePages is true while the last page came back non-empty. athletes stays null because
     * the rows come through athleteListItems.
     */
    private inner class AthletesViewStateMapper : Function<Result<List<Athlete>>, AthletesViewState> {
        override fun apply(input: Result<List<Athlete>>): AthletesViewState {
            return when (input) {
                is Result.Loading -> AthletesViewState.Loading
                is Result.Error -> AthletesViewState.Failed(input.error)
                is Result.Success ->
                    AthletesViewState.Loaded(
                        athletes = null,
                        hasMorePages = input.data.isNotEmpty(),
                    )
            }
        }
    }
}
