/*
 * Backs the sport details screen by turning one sport id into LiveData for the header, detail
 * text, athletes, medal table, photos, explanation VODs, highlight VODs, favorites and refresh
 * status. loadBasicSport must run before updateSport. updateSport builds the per-sport filters and
 * only then pushes the id into sportIdTrigger, whose every new value restarts the switchMap
 * sources so they read those filters. Medal counts, the explanation VOD, live sessions and
 * favorite changes are loaded imperatively into their own MutableLiveData instead. refresh reloads
 * the widget configs, clears the filter-keyed caches and fires the trigger again so each source
 * refetches.
 */
package com.rentefen.obs.ui.screens.sportdetails

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.detailinfowidget.model.DetailInfoViewData
import com.rentefen.obs.commonui.detailinfowidget.model.SportEventsHeaderInfoViewData
import com.rentefen.obs.commonui.extensions.launchWithScope
import com.rentefen.obs.commonui.imagesize.ImageSize
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.util.FormatUtil
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.OrderBy
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.FilterSetUpdateParams
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.medalstable.MedalSortType
import com.rentefen.obs.core.model.medalstable.filters.AthletesFilter
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoFilterType
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.widgets.SportDetailsWidgetConfig
import com.rentefen.obs.core.model.widgets.VideoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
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
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.ui.screens.favorites.FavoriteScreenState
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_medals.model.CountryMedalViewData
import com.rentefen.obs.widget_medals.ui.mappers.CountryMedalMapper
import com.rentefen.obs.widget_photos.model.PhotoListState
import com.rentefen.obs.widget_sports.data.ExplanationVodViewData
import com.rentefen.obs.widget_sports.data.SportViewData
import com.rentefen.obs.widget_sports.mappers.SportViewDataMapper
import com.rentefen.obs.widget_sports.ui.sport_details.SportsDetailsHeader
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Parameters without val (allLiveVideoSessions, getTextContentById, getDisasterRecoveryModeFlow)
 * are read only by the property initializers below, so they are used once during construction and
 * not kept as fields.
 */
class SportDetailsViewModel(
    // medals
    private val getMedalCounts: GetMedalCounts,

    // athletes
    private val getNextAthletesPage: GetFilteredAthletesResult,
    private val getAthletesStream: GetAthletesByFilter,
    private val clearAthletesCache: SetAthletesFilter,

    // Sport
    private val getBasicSport: GetSportUseCase,
    private val getSportById: ObserveSportUseCase,

    // videos
    private val loadAllLiveVideoSessions: ReloadVideos,
    allLiveVideoSessions: ObserveVideoSessions,

    // photos
    internal val loadPhotos: FetchPhotosUseCase,
    internal val getPhotos: GetPhotosUseCase,
    private val clearCachedPhotos: SetPhotosFilterUseCase,

    // Searched Vods
    private val getNextSearchedVODsPage: SearchVods,
    private val getCachedSearchedVODs: ObserveSearchVods,
    private val clearSearchedVODsCache: ApplySearchFilter,

    // Vods
    private val loadVods: LoadVods,
    private val clearVodsCache: ApplyVodFilter,

    // translations
    getTextContentById: GetLocalizedText,
    internal val videoSessionsMapper: VideoWidgetMapper,

    // favorites
    internal val favoritesHelper: FavoritesHelper,
    internal val getFavoriteCountries: GetFavoriteCountries,

    // filters
    private val updateFilterSet: UpdateFilterSet,

    // Configs
    private val getWidgetConfig: GetWidgetConfigUseCase,
    private val refreshWidgetConfigs: GetWidgetConfigsBySlugUseCase,
    getDisasterRecoveryModeFlow: ObserveDisasterRecoveryModeUseCase,
    private val getDisasterRecoveryMode: RefreshAppSettingsUseCase,

    // helpers
    internal val imageHelper: ImageUrlTransformer,
) : ViewModel() {

    /**
     * All four filters are built in updateSport for the current sport, and the switchMap sources
     * and clearCaches read them, so they must be assigned before sportIdTrigger first fires or
     * clearCaches runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var athletesFilter: AthletesFilter
    internal lateinit var photosFilter: PhotosFilter
    private lateinit var vodsSearchFilter: SearchFilter
    private lateinit var sportExplanationFilter: VODFilter

    /**
     * Filled by loadBasicSport. While it is null, updateSport skips filter setup and the trigger,
     * refresh skips its reload, and applyHighlightFilter does nothing.
     */
    internal var sport: Sport? = null

    private val sportName = MutableLiveData<String>()
    val sportNameLive: LiveData<String> = sportName

    /**
     * Header built from the basic sport in updateSport, with the favorite flag read at that
     * moment; sportLive later gives a header from the observed sport as well.
     */
    private val headerState = MutableLiveData<SportsDetailsHeader.SportsDetailHeaderViewData>()
    val headerLive: LiveData<SportsDetailsHeader.SportsDetailHeaderViewData> = headerState

    /**
     * Each new id restarts every switchMap block below, which then read the lateinit filters
     * current at that moment; only sportLive uses the id value itself.
     */
    private val sportIdTrigger = PendingLiveData<SportId>()

    /**
     * Written by loadMedalCounts: Loading first, then the mapped use-case result.
     */
    private val medalCountsState = MutableLiveData<UiState<List<CountryMedalViewData>>>()
    val medalCountsLive: LiveData<UiState<List<CountryMedalViewData>>> = medalCountsState

    /**
     * Emits false while the observed value is a DisasterRecoveryMode and true for anything else.
     */
    val disasterRecoveryModeLive: LiveData<Boolean> = getDisasterRecoveryModeFlow(Unit)
        .map { it !is DisasterRecoveryMode }
        .asLiveData()

    private val favoriteState = MutableLiveData<FavoriteScreenState>()
    val favoriteStateLive: LiveData<FavoriteScreenState> = favoriteState

    /**
     * Resolved once when the view model is built and not looked up again.
     */
    val changingFavoriteStateMessage: String =
        getTextContentById(ContentParams("sportslist/error.changingFavoriteState"))

    /**
     * The maxSports placeholder is filled with the literal string 3.
     */
    val maxSportsMessage: String =
        getTextContentById(
            ContentParams(
                "sportslist/error.maximumReached",
                listOf("maxSports" to "3")
            )
        )

    private val athletesViewState: LiveData<AthletesViewState> = sportIdTrigger.switchMap {
        // Each sport id asks for the next athletes page with the current filter. A Success with an
        // empty list becomes Empty and any other Success becomes Loaded(null, true), so the rows
        // themselves come from athletesListLive.
        getNextAthletesPage(athletesFilter)
            .map { result ->
                when (result) {
                    is Result.Loading -> AthletesViewState.Loading
                    is Result.Error -> AthletesViewState.Failed(result.error)
                    is Result.Success -> {
                        if (result.data.isEmpty()) {
                            AthletesViewState.Empty
                        } else {
                            AthletesViewState.Loaded(null, true)
                        }
                    }
                }
            }
    }

    /**
     * Exposes the athlete rows from athletesListLive, not the sport description rows, which arrive
     * through sportLive.
     */
    fun getDetailInfo(): LiveData<List<OptionalIndexedItem>> {
        return athletesListLive
    }

    fun getAthletesViewState() : LiveData<AthletesViewState> {
        return athletesViewState
    }

    /**
     * Athletes become list rows, with a country header before each run of one country.
     */
    private val athletesListLive: LiveData<List<OptionalIndexedItem>> = sportIdTrigger.switchMap {
        Transformations.map(getAthletesStream(athletesFilter), AthleteListMapper(this))
    }

    /**
     * Uses the trigger's id to observe the full sport; LoadingStateMapper turns each result into
     * header state with detail rows.
     */
    val sportLive: LiveData<SportHeaderState> = sportIdTrigger.switchMap { sportId ->
        Transformations.map(getSportById(sportId.value), LoadingStateMapper(this))
    }

    /**
     * A missing session list reloads the live sessions; the others keep this sport's sessions, read
     * against sport when each list arrives.
     */
    internal val sportExplanationLive: LiveData<SportDetailsState.Session> =
        VideoItemsFlow(SportFilterFlow(NotNullFlow(allLiveVideoSessions(Unit), this), this), this)
            .asLiveData()

    /**
     * Cached photos are shown as they are; without any, they are loaded.
     */
    val photosLive: LiveData<PhotoListState> = sportIdTrigger.switchMap {
        // A fresh liveData builder is created per sport id, so the collector block runs again for
        // each trigger value with the current photosFilter.
        liveData(block = PhotosCollector(this))
    }

    private val sportExplanationState = MutableLiveData<UiState<ExplanationVodViewData>>()
    val sportExplanationStateLive: LiveData<UiState<ExplanationVodViewData>> =
        sportExplanationState

    /**
     * vodsCarousel requests the next searched page, while searchedVodsList observes the cached
     * results; both read the same vodsSearchFilter.
     */
    internal val vodsCarousel: LiveData<VideoCarouselWidget.LoadingState> = sportIdTrigger.switchMap {
        Transformations.map(getNextSearchedVODsPage(vodsSearchFilter), VideoCarouselStateMapper())
    }

    val searchedVodsList: LiveData<List<OptionalIndexedItem>> = sportIdTrigger.switchMap {
        Transformations.map(getCachedSearchedVODs(vodsSearchFilter), VideoListMapper(this))
    }

    /**
     * Only refresh writes errors, using postValue from its coroutine.
     */
    private val errorState: MutableLiveData<DomainError> = PendingLiveData()
    val errorLive: LiveData<DomainError> = errorState

    /**
     * Driven by loadAllLiveSessions, which NotNullCollector also runs when the session flow emits
     * null.
     */
    private val refreshState = PendingLiveData<UiState<Unit>>()
    val refreshStateLive: LiveData<UiState<Unit>> = refreshState

    /**
     * Clears data cached under each current filter. refresh calls this before re-firing the
     * trigger so the restarted sources do not start from the old data.
     */
    private fun clearCaches() {
        clearAthletesCache(athletesFilter)
        clearCachedPhotos(photosFilter)
        clearSearchedVODsCache(vodsSearchFilter)
        clearVodsCache(sportExplanationFilter)
    }

    /**
     * Puts the description row first, then one header per gender with its event names. For
     * example, events A and C of one gender and B of another give two rows, [A, C] then [B], in
     * order of first appearance. The description row needs a non-null description, a
     * SportDetailsWidgetConfig and showDescription true. Its dividers show only when
     * eventDescription is null, since an empty list still yields a non-null info. A null sport
     * gives an empty list.
     */
    internal fun buildDetailInfo(sport: Sport?): List<OptionalIndexedItem> {
        val info: List<SportEventsHeaderInfoViewData>? = sport?.eventDescription
            ?.groupBy { it.gender }
            ?.map {
                SportEventsHeaderInfoViewData(
                    titleId = it.key.contentId,
                    eventList = it.value.map { it.name },
                )
            }

        val sportDetailsInfo = if (sport?.description != null) {
            sportDetailsConfig?.let { config ->
                if (config.showDescription) {
                    DetailInfoViewData(
                        titleId = "general/about",
                        content = sport.description ?: "",
                        showDividers = info == null,
                        false,
                        true,
                    )
                } else null
            }
        } else null

        val res = mutableListOf<OptionalIndexedItem>()

        sportDetailsInfo?.let { res.add(it) }
        info?.let { res.addAll(it) }

        return res.toList()
    }

    // loads ALL live videos of ALL sports
    internal suspend fun loadAllLiveSessions() {
        // Loading is set before the call suspends, so observers see it during the reload; a result
        // that is neither Success nor Error leaves the state at Loading. Because this function
        // suspends, later steps in the same coroutine wait for the reload to end.
        refreshState.value = UiState.Loading
        refreshState.value = when (val result = loadAllLiveVideoSessions(Unit)) {
            is Result.Success -> UiState.Loaded(Unit)
            is Result.Error -> UiState.Error(result.error)
            else -> UiState.Loading
        }
    }

    // fire and forget, result is observed via medalCounts
    private fun loadMedalCounts(sportId: String, refreshData: Boolean = false) {
        // Loading is set inside the launched coroutine. The filter asks for at most three
        // countries, ordered by country and ranked by gold, then country code. refreshData is
        // passed through so refresh can force a reload. Country favorites are looked up through
        // favoritesHelper while mapping.
        launchWithScope {
            medalCountsState.value = UiState.Loading
            val filter = MedalCountFilter(
                sportId = SportId(sportId),
                orderBy = OrderBy.COUNTRY,
                maxCount = NUM_COUNTRIES_TO_SHOW,
                medalSortType = MedalSortType.GOLD_RANK_AND_COUNTRY_CODE,
            )
            medalCountsState.value = when (val result = getMedalCounts(GetMedalCounts.Params(filter, refreshData))) {
                is Result.Loading -> UiState.Loading
                is Result.Error -> UiState.Error(result.error)
                is Result.Success -> UiState.Loaded(
                    CountryMedalMapper.createCountryItems(
                        result.data,
                        FavoriteCountryFunction(favoritesHelper),
                        imageHelper,
                    )
                )
            }
        }
    }

    private fun loadSportExplanationVod() {
        // Loading is set before launching, so it is visible at once, before the coroutine starts;
        // a success maps the VOD list through toSportData.
        sportExplanationState.value = UiState.Loading
        launchWithScope {
            sportExplanationState.value = when (val res = loadVods.execute(sportExplanationFilter)) {
                is Result.Loading -> UiState.Loading
                is Result.Success -> UiState.Loaded(res.data.toSportData())
                is Result.Error -> UiState.Error(res.error)
            }
        }
    }

    // a single federation link is shown once for all VODs, otherwise on each VOD
    private fun List<VOD>.toSportData(): ExplanationVodViewData {
        // Example: links [a, a, blank] reduce to [a], so singleFederation is true, items hide
        // their own links and the screen-level link a is shown. Links [a, b] make it false, so
        // each item shows its own link and the last flag is false. No links give size 0, which
        // still counts as single, but the empty link keeps the flag false. The label comes from
        // the first VOD that has a non-blank one.
        val federationLabel = firstOrNull { it.sport?.federationLabel?.isNotBlank() == true }
            ?.sport?.federationLabel ?: ""
        val federationLinks = mapNotNull { it.sport?.federationLink }
            .filter { it.isNotBlank() }
            .distinct()
        val singleFederation = federationLinks.size <= 1
        val items = map { toCarouselItem(it, singleFederation) }
        val federationLink = federationLinks.firstOrNull() ?: ""
        return ExplanationVodViewData(
            items,
            federationLabel,
            federationLink,
            singleFederation && federationLink.isNotEmpty(),
        )
    }

    fun onSportFavoriteChange(sportId: String, newIsFavorite: Boolean) {
        launchWithScope {
            // Stops before any change when the favorite limit is reached. Observers receive
            // LimitReached in that case.
            if (favoritesHelper.isFavoriteSportRefused(sportId)) {
                favoriteState.postValue(FavoriteScreenState.LimitReached)
                return@launchWithScope
            }

            // Any result other than Success or Error is reported as a change error with a null
            // error. postValue delivers the state on the main thread, whichever thread runs this
            // coroutine.
            val state = when (
                val result = favoritesHelper.onFavoriteSportChange(
                    sportId = sportId,
                    isFavorite = newIsFavorite
                )
            ) {
                is Result.Success -> FavoriteScreenState.FavoriteState(result.data)
                is Result.Error -> FavoriteScreenState.ChangeFavoriteStateError(
                    isFavorite = newIsFavorite,
                    error = result.error,
                )
                else -> FavoriteScreenState.ChangeFavoriteStateError(
                    isFavorite = newIsFavorite,
                    error = null,
                )
            }
            favoriteState.postValue(state)
        }
    }

    fun refresh(sportId: String) {
        launchWithScope {
            // Both widget configs are refreshed first. Only on success with a loaded sport do the
            // caches clear and the trigger re-fire, which restarts every switchMap source.
            // loadAllLiveSessions suspends, so the explanation VOD and medal reloads start only
            // after the live sessions finish. Other results do nothing.
            when (val result = refreshWidgetConfigs(listOf(WidgetSlug.SPORT_DETAILS_VIDEOS, WidgetSlug.SPORT_DETAILS))) {
                is Result.Error -> errorState.postValue(result.error)
                is Result.Success -> if (sport != null) {
                    clearCaches()
                    sportIdTrigger.value = SportId(sportId)
                    loadAllLiveSessions()
                    loadSportExplanationVod()
                    loadMedalCounts(sportId, refreshData = true)
                }
                else -> Unit
            }
        }
        // Runs in its own coroutine, so the disaster recovery reload does not wait for the config
        // refresh above; its returned result is ignored.
        launchWithScope {
            getDisasterRecoveryMode(DataLoadMode.FULL_LOAD)
        }
    }

    /**
     * Read on each access, so later buildDetailInfo calls use refreshed configs; null when there
     * is no config or it is of another type.
     */
    private val sportDetailsConfig: SportDetailsWidgetConfig?
        get() = getWidgetConfig(WidgetSlug.SPORT_DETAILS) as? SportDetailsWidgetConfig

    internal val videoPreviewConfig: VideoPreviewWidgetConfig?
        get() = getWidgetConfig(WidgetSlug.SPORT_DETAILS_VIDEOS) as? VideoPreviewWidgetConfig

    /**
     * Built on each access. Without a config the title is null, firstFeatured and showBackground
     * are false, and showViewAllButton is true.
     */
    val videoPreviewWidgetModel: VideoCardListConfigViewData
        get() {
            val config = videoPreviewConfig
            return VideoCardListConfigViewData(
                titleId = "sportDetails/latestHighlights.header",
                title = config?.title,
                firstFeatured = config?.firstFeatured ?: false,
                false,
                showViewAllButton = config?.showViewAllButton ?: true,
                showBackground = config?.showBackground ?: false,
            )
        }

    /**
     * Synchronous lookup. Must run before updateSport, which only loads medal counts while sport
     * is null.
     */
    fun loadBasicSport(sportId: String) {
        sport = getBasicSport(sportId)
    }

    fun updateSport(sportId: String) {
        sport?.let { basicSport ->
            sportName.value = basicSport.name
            headerState.value = SportViewDataMapper.toSportViewData(
                basicSport,
                favoritesHelper.isSportFavorite(basicSport.id.value),
                imageHelper
            ).let(::mapToSportsDetailsHeader)
            // Photos are capped at 10 and athletes at NUM_ATHLETES_TO_DISPLAY, with athletes
            // ordered by country.
            photosFilter = PhotosFilter(sportId = SportId(sportId), sportCode = basicSport.code, maxCount = 10)
            athletesFilter = AthletesFilter(sportId = SportId(sportId), orderBy = OrderBy.COUNTRY, maxCount = NUM_ATHLETES_TO_DISPLAY)
            // Asks for the twelve newest VODs by combining an equality test on the sport-id tag
            // with a contains test on the tag value over the highlight, athlete interview and FER
            // search terms.
            vodsSearchFilter = SearchFilter(maxCount = SEARCHED_VODS_TO_SHOW, orderBy = OrderBy.DATE, predicate = FilterPredicate.combine(FilterPredicate.equals(FilterableProp.VOD_TAG_SPORT_ID, sportId), FilterPredicate.contains(FilterableProp.VOD_TAG_VALUE, listOf(VideoFilterType.HIGHLIGHT.searchTerm, VideoFilterType.ATHLETE_INTERVIEW.searchTerm, VideoFilterType.FER.searchTerm))))
            sportExplanationFilter = VODFilter(sportExplanationSportId = basicSport.id)

            // Starts the explanation VOD load with the filter just assigned.
            loadSportExplanationVod()
        }
        // Set after the filters are assigned, so the restarted sources use this sport's filters.
        // It does not fire when sport is null.
        if (sport != null) sportIdTrigger.value = SportId(sportId)
        // Runs even when sport is null, since it only needs the id.
        loadMedalCounts(sportId)
    }

    fun applyHighlightFilter() {
        sport?.let {
            // Sets the video type filter to HIGHLIGHT's enum name and the sport filter to the
            // loaded sport's id.
            updateFilterSet(
                FilterSetUpdateParams.Builder().apply {
                    addFilter(DataSourceType.VIDEO_FILTER_TYPE, VideoFilterType.HIGHLIGHT.name)
                    addFilter(DataSourceType.SPORT, it.id.value)
                }.build()
            )
        }
    }

    private fun toCarouselItem(vod: VOD, singleFederation: Boolean): CarouselItem {
        // An item shows its own link only when the list has several federations and this VOD has a
        // link. With links [a, b], an item carrying a shows it and an item with none does not.
        val federationLink = vod.sport?.federationLink ?: ""
        return CarouselItem.SportExplanationItem(
            vod.id,
            vod.title,
            FormatUtil.formatDuration(vod.duration),
            imageHelper.transformUrl(vod.thumbnail, ImageSize.LARGE),
            listOf(vod.sport?.name ?: ""),
            vod.sport?.federationLabel ?: "",
            !singleFederation && federationLink.isNotEmpty(),
            federationLink,
        )
    }

    internal fun mapToSportsDetailsHeader(sportViewData: SportViewData): SportsDetailsHeader.SportsDetailHeaderViewData =
        with(sportViewData) {
        // totalEventCount becomes a string; the other fields are copied across in order.
        SportsDetailsHeader.SportsDetailHeaderViewData(
            id,
            name,
            code,
            totalEventCount.toString(),
            medalCount,
            sportIconUrl,
            isFavorite,
        )
    }

    /**
     * Maps each Result of the observed sport to header state. The favorite flag is read from
     * favoritesHelper at mapping time, so it reflects the state when each result arrives.
     */
    private class LoadingStateMapper(private val viewModel: SportDetailsViewModel) : Function<Result<Sport>, SportHeaderState> {
        @Suppress("ReturnCount")
        override fun apply(result: Result<Sport>): SportHeaderState = when (result) {
            is Result.Success -> {
                val sportViewData = SportViewDataMapper.toSportViewData(
                    result.data,
                    viewModel.favoritesHelper.isSportFavorite(result.data.id.value),
                    viewModel.imageHelper
                ).let(viewModel::mapToSportsDetailsHeader)
                SportHeaderState.Loaded(sportViewData, viewModel.buildDetailInfo(result.data))
            }
            is Result.Error -> SportHeaderState.Failed(result.error)
            is Result.Loading -> {
                // Loading can still show a header built from cached data. Without a cache the
                // header is null, and buildDetailInfo receives null.
                SportHeaderState.Loading(
                    result.cachedData?.let {
                        SportViewDataMapper.toSportViewData(
                            it,
                            viewModel.favoritesHelper.isSportFavorite(it.id.value),
                            viewModel.imageHelper
                        )
                    }?.let(viewModel::mapToSportsDetailsHeader),
                    viewModel.buildDetailInfo(result.cachedData)
                )
            }
        }
    }

    /**
     * Passes on non-null lists; a null list triggers loading all live sessions instead.
     */
    class NotNullFlow(private val flow: Flow<List<VideoSession>?>, private val viewModel: SportDetailsViewModel) : Flow<List<VideoSession>> {
        /**
         * Each collection of this flow collects the upstream anew through a fresh
         * NotNullCollector.
         */
        override suspend fun collect(collector: FlowCollector<List<VideoSession>>) {
            flow.collect(NotNullCollector(collector, viewModel))
        }

        class NotNullCollector(private val downstream: FlowCollector<List<VideoSession>>, private val viewModel: SportDetailsViewModel) :
            FlowCollector<List<VideoSession>?> {
            /**
             * The reload runs inside emit, so the upstream waits for loadAllLiveSessions to finish
             * before sending its next value, and the null itself never reaches downstream.
             */
            override suspend fun emit(value: List<VideoSession>?) {
                if (value == null) {
                    viewModel.loadAllLiveSessions()
                } else {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Limits passed into the athletes, medal and VOD search filters.
     */
    companion object {
        const val NUM_ATHLETES_TO_DISPLAY = 5
        const val NUM_COUNTRIES_TO_SHOW = 3
        const val SEARCHED_VODS_TO_SHOW = 12
    }
}
