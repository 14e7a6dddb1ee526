/*
 * Drives the athlete details screen. Setting athleteQuery through loadSessionsForAthlete re-runs
 * both athlete use cases. On success, AthleteViewStateMapper sets the photo and related filters,
 * whose LiveData switch to new requests, and it sets the VOD filter before loading highlights.
 * Live sessions come from an observed flow, filtered to the id stored by setIndividualId and
 * mapped through the chained flow and collector classes. Those helper classes read and write this
 * view model's fields, such as individualId, athlete and disasterRecoveryMode. refresh clears the
 * caches and replays the load for the stored id.
 */
package com.rentefen.obs.ui.screens.athletedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.IndividualId
import com.rentefen.obs.core.model.photogallery.PhotosFilter
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.search.FilterPredicate
import com.rentefen.obs.core.model.search.FilterableProp
import com.rentefen.obs.core.model.search.SearchFilter
import com.rentefen.obs.core.model.settings.DisasterRecoveryMode
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.filters.VODFilter
import com.rentefen.obs.core.model.video.filters.VODSortType
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.model.widgets.VideoPreviewWidgetConfig
import com.rentefen.obs.core.model.widgets.WidgetSlug
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigUseCase
import com.rentefen.obs.core.usecase.appsettings.GetWidgetConfigsBySlugUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.athletes.AthleteByIdParams
import com.rentefen.obs.core.usecase.athletes.GetAthleteById
import com.rentefen.obs.core.usecase.athletes.GetAthleteResultById
import com.rentefen.obs.core.usecase.athletes.SearchAthletesResultList
import com.rentefen.obs.core.usecase.photos.FetchPhotosUseCase
import com.rentefen.obs.core.usecase.photos.GetPhotosUseCase
import com.rentefen.obs.core.usecase.photos.SetPhotosFilterUseCase
import com.rentefen.obs.core.usecase.video.ApplyVodFilter
import com.rentefen.obs.core.usecase.video.LoadVods
import com.rentefen.obs.core.usecase.video.ObserveVideoSessions
import com.rentefen.obs.core.usecase.video.ReloadVideos
import com.rentefen.obs.widget_athletes.model.AthleteDetailsSection
import com.rentefen.obs.widget_athletes.model.AthleteDetailsViewData
import com.rentefen.obs.widget_athletes.model.viewstate.AthleteDetailsViewState
import com.rentefen.obs.widget_athletes.model.viewstate.AthletesViewState
import com.rentefen.obs.widget_photos.model.PhotoListState
import com.rentefen.obs.widget_videos.model.EndCardViewData
import com.rentefen.obs.widget_videos.model.VideoCardListConfigViewData
import com.rentefen.obs.widget_videos.model.VideoCardListViewData
import com.rentefen.obs.widget_videos.model.VideoLoadState
import com.rentefen.obs.widget_videos.model.VideoWidgetMapper
import com.rentefen.obs.widget_videos.videocarousel.VideoCarouselWidget

class AthleteDetailsViewModel(
    private val getAthleteById: GetAthleteResultById,
    private val getCachedAthlete: GetAthleteById,
    private val getRelatedAthletes: SearchAthletesResultList,
    internal val loadPhotos: FetchPhotosUseCase,
    internal val getPhotos: GetPhotosUseCase,
    private val clearCachedPhotos: SetPhotosFilterUseCase,
    private val loadVods: LoadVods,
    private val clearVodsCache: ApplyVodFilter,
    private val loadAllLiveVideoSessions: ReloadVideos,
    allLiveVideoSessions: ObserveVideoSessions,
    private val getWidgetConfig: GetWidgetConfigUseCase,
    private val refreshWidgetConfigs: GetWidgetConfigsBySlugUseCase,
    internal val videoSessionsMapper: VideoWidgetMapper,
    private val getDisasterRecoveryMode: RefreshAppSettingsUseCase,
    getDisasterRecoveryModeFlow: ObserveDisasterRecoveryModeUseCase,
    internal val imageHelper: ImageUrlTransformer,
) : ViewModel() {

    /**
     * Each new value re-runs both athlete use cases through athleteViewState and athleteData.
     */
    private val athleteQuery = PendingLiveData<AthleteByIdParams>()

    /**
     * Set only by updateRelatedFilter; relatedAthletesState issues a new search for each value.
     */
    private val relatedFilter = PendingLiveData<SearchFilter>()

    /**
     * Plain var rather than LiveData: loadHighlightVods reads it when its coroutine runs, so
     * updateVodFilter must be called first.
     */
    private var vodFilter = VODFilter()

    /**
     * Also read by clearCaches, which clears the photo cache only after a filter has been set.
     */
    private val photosFilter = PendingLiveData<PhotosFilter>()

    private var liveVideosFilter = VideoSessionFilter()

    /**
     * Set by setIndividualId. LiveSessionsAthleteFilter reads it at each emission, and refresh
     * reads it to replay the athlete load.
     */
    internal var individualId: String? = null

    /**
     * Last mode from the observed flow, written by DisasterRecoveryModeCollector; null until the
     * first emission.
     */
    internal var disasterRecoveryMode: DisasterRecoveryMode? = null

    init {
        // Runs one full load of the app settings first, then collects the recovery-mode flow in
        // the same coroutine, which stays suspended in collect until the flow completes.
        launch {
            getDisasterRecoveryMode.execute(DataLoadMode.FULL_LOAD)
            getDisasterRecoveryModeFlow.execute(Unit).collect(DisasterRecoveryModeCollector(this@AthleteDetailsViewModel))
        }
    }

    // region data loading
    val athleteViewState: LiveData<AthleteDetailsViewState> = athleteQuery.switchMap { query ->
        Transformations.map(getAthleteById.execute(query), AthleteViewStateMapper(this))
    }

    /**
     * Shares athleteQuery with athleteViewState but reads the cached athlete; the mapper also
     * stores it in athlete.
     */
    val athleteData: LiveData<AthleteDetailsViewData> = athleteQuery.switchMap { query ->
        Transformations.map(getCachedAthlete.execute(query), AthleteCardMapper(this))
    }

    /**
     * Receives only the widget-config failures from refresh.
     */
    private val errorSource = PendingLiveData<DomainError>()
    val errors: LiveData<DomainError> get() = errorSource

    /**
     * Stays without a value when updateRelatedFilter skips an athlete lacking a sport, country or
     * id.
     */
    val relatedAthletesState: LiveData<AthletesViewState> = relatedFilter.switchMap { query ->
        Transformations.map(getRelatedAthletes.execute(query), AthleteRelatedStateMapper(this))
    }

    /**
     * Each new filter starts a fresh liveData block that tries the cached photos before fetching.
     */
    val photoGalleryState: LiveData<PhotoListState> = photosFilter.switchMap { filter ->
        liveData<PhotoListState> { PhotoGalleryLoader(this@AthleteDetailsViewModel, filter).load(this) }
    }

    /**
     * Built once at construction. A null session list triggers loadAllLiveSessions instead of an
     * emission; other lists are narrowed to the current individualId and mapped to a featured
     * widget. asLiveData starts collecting when the LiveData gains an active observer.
     */
    val liveSessionsState: LiveData<VideoCardListViewData> = allLiveVideoSessions.execute(Unit).let { sessions ->
        LiveSessionsWidgetFlow(LiveSessionsAthleteFlow(SessionsNullableFlow(sessions, this), this), this)
            .asLiveData()
    }

    /**
     * Load state of the all-sessions reload in loadAllLiveSessions.
     */
    private val highlightVideosSource = PendingLiveData<VideoLoadState>()
    val highlightVideos: LiveData<VideoLoadState> get() = highlightVideosSource

    /**
     * Carousel state written by loadHighlightVods; the internal getter hands out the mutable
     * instance itself.
     */
    private val highlightCarouselSource = MutableLiveData<VideoCarouselWidget.LoadingState>()
    internal val highlightCarouselState: MutableLiveData<VideoCarouselWidget.LoadingState> get() = highlightCarouselSource

    /**
     * Receives the highlight widget built by loadHighlightVods, not the filtered live sessions of
     * liveSessionsState.
     */
    private val liveSessionsSource = MutableLiveData<VideoCardListViewData>()
    val liveSessions: LiveData<VideoCardListViewData> get() = liveSessionsSource

    // endregion

    fun setIndividualId(individualId: String) {
        // Only stored; nothing loads until loadSessionsForAthlete sets the query.
        this.individualId = individualId
    }

    /**
     * Sets Loading at once, then replaces it with the reload outcome; success maps to Empty
     * because the result's data is not used here.
     */
    internal fun loadAllLiveSessions() {
        highlightVideosSource.value = VideoLoadState.Loading
        launch {
            val resource = loadAllLiveVideoSessions.execute(Unit)
            val state = when (resource) {
                is Result.Error -> VideoLoadState.Failed(resource.error)
                is Result.Success -> VideoLoadState.Empty
                else -> VideoLoadState.Loading
            }
            highlightVideosSource.value = state
        }
    }

    /**
     * Error gives Empty rather than a failure state; a non-empty list posts the highlight widget
     * to liveSessions and leaves the carousel Loaded.
     */
    internal fun loadHighlightVods() {
        highlightCarouselSource.value = VideoCarouselWidget.LoadingState.Loading
        launch {
            val response = loadVods.execute(vodFilter)
            val state = when (response) {
                is Result.Error -> VideoCarouselWidget.LoadingState.Empty
                is Result.Success -> {
                    val vods = response.data
                    // no highlights: the carousel shows its empty state
                    if (vods.isNullOrEmpty()) { highlightCarouselSource.postValue(VideoCarouselWidget.LoadingState.Empty); return@launch }
                    // delegate to live session data only when it contains data
                    liveSessionsSource.postValue(buildHighlightWidget(vods))
                    VideoCarouselWidget.LoadingState.Loaded
                }
                else -> VideoCarouselWidget.LoadingState.Loading
            }

            // Not reached when the list of highlights is null or empty; Empty is posted before
            // returning then.
            highlightCarouselSource.postValue(state)
        }
    }

    /**
     * Example: five VODs and no widget config give five video items plus an end card, six in all;
     * with showEndCard false in the config, just the five.
     */
    private fun buildHighlightWidget(vods: List<VOD>): VideoCardListViewData {
        val section = AthleteDetailsSection.HIGHLIGHT_VIDEOS.ordinal
        val videos =
            vods.map { videoSessionsMapper.buildVodItem(it) }.toMutableList<OptionalIndexedItem>()

        val widgetConfig = getVideoWidgetConfig()
        val showEndCard = widgetConfig?.showEndCard ?: true
        // The end card's header is the athlete's name as stored by AthleteCardMapper, null if no
        // card has been mapped yet.
        if (videos.isNotEmpty() && showEndCard) {
            videos.add(
                EndCardViewData(
                    titleContentId = "athletes/viewAll",
                    headerText = athlete?.fullName
                )
            )
        }

        // The title is the section's position, as the fragment reads it: without one the carousel
        // shows its empty state instead of the videos.
        return VideoCardListViewData(
            title = section.toString(),
            videos = videos,
            section = section,
            isFeatured = false,
            videoCardListWidgetConfig = buildVideoWidgetHeader(),
        )
    }

    // region helpers
    internal var athlete: Athlete? = null

    /**
     * The photo cache is cleared only when a photos filter exists; the VOD cache is always
     * cleared, using the current filter.
     */
    private fun clearCaches() {
        photosFilter.value?.let { clearCachedPhotos.execute(it) }
        clearVodsCache.execute(vodFilter)
    }

    /**
     * Besides the filter, sets athleteQuery, which re-runs both athlete use cases and, on success,
     * the photo, related and highlight loads.
     */
    fun loadSessionsForAthlete(individualId: String) {
        liveVideosFilter = VideoSessionFilter(
            individualId = IndividualId(individualId),
            sessionStates = listOf(VideoStatus.PRE_LIVE, VideoStatus.LIVE),
        )
        athleteQuery.value = AthleteByIdParams(individualId = IndividualId(individualId))
    }

    internal fun updatePhotosFilter(athlete: Athlete) {
        // The photos tagged with the athlete, in the athlete's sport, ten per page; the code is
        // null when the athlete has no sport.
        photosFilter.value = PhotosFilter(individualId = athlete.individualId, sportCode = athlete.sport?.code, maxCount = 10)
    }

    /**
     * Up to five VODs, newest first; a null id leaves individualIds null.
     */
    internal fun updateVodFilter(individualId: IndividualId?) {
        vodFilter = VODFilter(
            individualIds = individualId?.let { listOf(it) },
            maxCount = 5,
            sortType = VODSortType.LATEST,
        )
    }

    /**
     * Acts only when sport, country and id are all known; otherwise the previous related query
     * stays. The filter asks for up to three athletes other than this one who share its sport or
     * its country.
     */
    internal fun updateRelatedFilter(athlete: Athlete) {
        val individualId = athlete.individualId
        val sportCode = athlete.sport?.code
        val countryCode = athlete.country?.code
        if (sportCode != null && countryCode != null && individualId != null) {
            val filter = SearchFilter(predicate = FilterPredicate.combine(
                FilterPredicate.isNotEqual(FilterableProp.INDIVIDUAL_ID, individualId.value),
                FilterPredicate.or(
                    FilterPredicate.equals(FilterableProp.INDIVIDUAL_PARTICIPANT_SPORT_CODE, sportCode),
                    FilterPredicate.equals(FilterableProp.INDIVIDUAL_PARTICIPANT_COUNTRY_CODE, countryCode),
                )
            ), maxCount = 3)
            relatedFilter.value = filter
        }
    }

    /**
     * The config is cast to VideoPreviewWidgetConfig?, so null passes through while a config of
     * another type throws ClassCastException.
     */
    private fun getVideoWidgetConfig() = getWidgetConfig.invoke(WidgetSlug.ATHLETE_DETAILS_VIDEOS) as VideoPreviewWidgetConfig?

    private fun buildVideoWidgetHeader() = getVideoWidgetConfig().run {
        // The header never shows an end card itself, since buildHighlightWidget adds that as an
        // item. Without a config the widget is not first-featured, has a view-all button and has
        // no background.
        VideoCardListConfigViewData(
            titleId = "general/inTheNews",
            title = this?.title,
            firstFeatured = this?.firstFeatured ?: false,
            showEndCard = false,
            showViewAllButton = this?.showViewAllButton ?: true,
            showBackground = this?.showBackground ?: false,
        )
    }

    /**
     * The settings reload and the widget-config refresh run in separate coroutines, so neither
     * waits for the other.
     */
    fun refresh() {
        launch { getDisasterRecoveryMode.execute(DataLoadMode.FULL_LOAD) }
        launch {
            // A config failure goes to errors and skips the reload; any other result clears the
            // caches and reloads the sessions and the athlete.
            when (val result = refreshWidgetConfigs.execute(listOf(WidgetSlug.ATHLETE_DETAILS_VIDEOS))) {
                is Result.Error -> errorSource.postValue(result.error)
                else -> {
                    clearCaches()
                    loadAllLiveSessions()
                    // Replays the athlete load only if setIndividualId was called.
                    individualId?.let { loadSessionsForAthlete(it) }
                }
            }
        }
    }
    // endregion
}
