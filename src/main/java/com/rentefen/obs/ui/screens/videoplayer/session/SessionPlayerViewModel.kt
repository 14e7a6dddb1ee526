/*
 * Loads a video session by id, turns it into player view data and publishes what the player screen
 * needs through LiveData: view state, status changes, control-bar markers, a carousel of other
 * live sessions, the manifest URL, sport-data controller settings and ad config. Two flows started
 * in init keep feeding session updates and timeline markers; session updates are ignored until
 * loadSession has stored currentPlayerModel. setPlayerArgs records the phase and event-unit ids
 * that loadSession then puts into the view data, so they are set before the load starts. Later
 * changes to LIVE or FINISHED are posted after a random delay through a cancellable job.
 */
package com.rentefen.obs.ui.screens.videoplayer.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rentefen.obs.commoncode.util.JobUtil
import com.rentefen.obs.commonui.carousel.model.CarouselItem
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.commonui.imagesize.ImageUrlTransformer
import com.rentefen.obs.commonui.multilanguage.MultiLanguageSortHelper
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.settings.VideoAdConfig
import com.rentefen.obs.core.model.video.StreamType
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoSessionType
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.model.video.VideoTimelineMarkerType
import com.rentefen.obs.core.model.video.VideoType
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.usecase.appsettings.GetVideoAdConfigUseCase
import com.rentefen.obs.core.usecase.schedule.FetchVideoSessionsUseCase
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.video.GetScheduleEvent
import com.rentefen.obs.core.usecase.video.GetVideoManifestUrl
import com.rentefen.obs.core.usecase.video.GetVideoSession
import com.rentefen.obs.core.usecase.video.LoadVideoSession
import com.rentefen.obs.core.usecase.video.ObserveTimelineMarkers
import com.rentefen.obs.core.usecase.video.ObserveVideoSession
import com.rentefen.obs.core.usecase.video.ResetVideoPlayer
import com.rentefen.obs.data.favorites.FavoritesHelper
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_videoplayer.controllers.SportDataSessionViewData
import com.rentefen.obs.widget_videoplayer.model.ExtraVideoInfoViewData
import com.rentefen.obs.widget_videoplayer.model.VideoPlayerSessionViewData
import com.rentefen.obs.widget_videoplayer.model.VideoTimelineMarkerMapper
import com.rentefen.obs.widget_videoplayer.model.toCarouselItem
import com.rentefen.obs.widget_videoplayer.model.toSessionViewData
import com.rentefen.obs.widget_videoplayer.model.toUnitViewData
import com.rentefen.obs.widget_videoplayer.model.viewstates.ViewState
import com.rentefen.obs.widget_videoplayer.ui.controlbar.model.VideoMarkerViewData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import timber.log.Timber
import java.util.Date
import kotlin.random.Random

/**
 * getPlayerSessionStatusUpdates and getTimelineMarkerUpdates are used only in init, so they are
 * plain constructor parameters rather than properties.
 */
class SessionPlayerViewModel(
    private val loadPlayerSession: LoadVideoSession,
    private val clearCurrentPlayerSession: ResetVideoPlayer,
    private val getCachedPlayerSession: GetVideoSession,
    getPlayerSessionStatusUpdates: ObserveVideoSession,
    getTimelineMarkerUpdates: ObserveTimelineMarkers,
    private val loadFieldsOfPlay: FetchVideoSessionsUseCase,
    private val getEventUnit: GetScheduleEvent,
    private val getVideoManifestUrl: GetVideoManifestUrl,
    private val getVideoAdConfig: GetVideoAdConfigUseCase,
    private val youboraPlugin: com.npaw.youbora.lib6.plugin.Plugin,
    private val markerMapper: VideoTimelineMarkerMapper,
    private val getFavoriteCountries: GetFavoriteCountries,
    private val favoritesHelper: FavoritesHelper,
    private val appAuthenticationParams: AppAuthenticationParams,
    private val localeHelper: PreloadLocaleStore,
    private val infoSink: InfoRegistry,
    private val assetsBaseUrl: String,
    private val sportsDataBaseUrl: String,
    private val useTestStream: Boolean,
    testSessionId: Boolean,
    debugStreamUrl: String,
    private val useStreamStatus: Boolean,
    extractPlayerFlow: Boolean,
    private val imageHelper: ImageUrlTransformer,
    private val multiLanguageSortHelper: MultiLanguageSortHelper,
    private val includeAds: Boolean
) : ViewModel() {

    /**
     * Set only by a successful loadSession, then changed in place by handleSessionUpdate;
     * handleStatusChange, handleTimelineMarker and loadCurrentStreamManifest all read it.
     */
    private var currentPlayerModel: VideoPlayerSessionViewData? = null
    /**
     * phaseId and eventUnitId are copied from the args in setPlayerArgs and passed to
     * toSessionViewData on every load and status update.
     */
    private var phaseId: PhaseId? = null
    private var eventUnitId: EventUnitId? = null
    /**
     * Holds the delayed status post; setPlayerArgs and each new status change cancel it, so only
     * the latest pending transition is posted.
     */
    private var sessionJob: Job? = null
    /**
     * Stays null until a session with fields of play loads; fetchFieldsOfPlay does nothing while
     * it is null.
     */
    private var fieldsOfPlayFilter: ScheduleSessionFilter? = null
    private var fetchingFieldsOfPlay: Boolean = false
    private var extraInfoJob: Job? = null
    /**
     * extraInfoJob and loadSessionJob are cancelled before each relaunch, so a slower earlier
     * request cannot overwrite a newer result.
     */
    private var loadSessionJob: Job? = null

    private val _playerModel = MutableLiveData<ExtraVideoInfoViewData>()
    val playerModel: LiveData<ExtraVideoInfoViewData> = _playerModel

    private val _viewStates = MutableLiveData<ViewState>()
    private val _statusChanges = MutableLiveData<SessionUpdate>()
    private val _controlBarStates = MutableLiveData<VideoMarkerViewData>()
    private val _carouselStates = MutableLiveData<UiState<List<CarouselItem>>?>()
    private val _manifestUrlLiveData = MutableLiveData<UiState<String>>()
    private val _controllersState = MutableLiveData<SportDataSessionViewData>()
    private val _adConfigState = MutableLiveData<VideoAdConfig>()

    val carouselStates: LiveData<UiState<List<CarouselItem>>?>
        get() = _carouselStates

    val manifestUrlLiveData: LiveData<UiState<String>>
        get() = _manifestUrlLiveData

    val adConfigStateLiveData: LiveData<VideoAdConfig>
        get() = _adConfigState

    /**
     * Both collectors run for the life of viewModelScope, and null emissions are skipped.
     */
    init {
        launch {
            getPlayerSessionStatusUpdates(Unit)
                .collect { session -> session?.let { handleSessionUpdate(it) } }
        }
        launch {
            getTimelineMarkerUpdates(Unit)
                .collect { marker -> marker?.let { handleTimelineMarker(it) } }
        }
    }

    val statusChangesLiveData: LiveData<SessionUpdate>
        get() = _statusChanges

    val viewStates: LiveData<ViewState>
        get() = _viewStates

    /**
     * Runs the stored filter, maps each returned session to a carousel item with the favourite
     * country codes marked, and sorts the items by title using the multi-language comparator;
     * Error and Loading results map straight to the matching UiState.
     */
    fun fetchFieldsOfPlay(force: Boolean = false) {
        fetchingFieldsOfPlay = force
        fieldsOfPlayFilter?.let { filter ->
            launch {
                _carouselStates.value = when (val result = loadFieldsOfPlay(filter)) {
                    is Result.Success -> {
                        UiState.Loaded(
                            result.data.map {
                                it.toCarouselItem(
                                    imageHelper,
                                    favoriteCountryCodes = getFavoriteCountries.execute(Unit)
                                        ?.map { country -> country.code }
                                        .orEmpty()
                                )
                            }.sortedWith(
                                multiLanguageSortHelper.comparatorFor { it.title }
                            )
                        )
                    }
                    is Result.Error -> UiState.Error(result.error)
                    is Result.Loading -> UiState.Loading
                }
            }
        }
    }

    /**
     * Holds the force argument of the latest fetchFieldsOfPlay call.
     */
    val isFetchingFieldsOfPlay: Boolean
        get() = fetchingFieldsOfPlay

    /**
     * Loading and Error results leave _playerModel unchanged; only a successful event-unit lookup
     * publishes new extra info.
     */
    fun requestExtraVideoInfo(eventUnitId: String) {
        extraInfoJob?.cancel()
        extraInfoJob = launch() {
            val eventUnitResult = getEventUnit.execute(eventUnitId)
            when (eventUnitResult) {
                is Result.Loading -> {
                }
                is Result.Error -> {
                }
                is Result.Success<EventUnit> -> {
                    val eventUnit = eventUnitResult.data
                    val eventUnitViewData = eventUnit.toUnitViewData(
                        favoriteCountryCodes = getFavoriteCountries.execute(Unit)
                            ?.map { country -> country.code }
                            .orEmpty()
                    )
                    _playerModel.value = eventUnitViewData
                }
            }
        }
    }

    val controllersStateLiveData: LiveData<SportDataSessionViewData>
        get() = _controllersState

    val controlBarStatesLiveData: LiveData<VideoMarkerViewData>
        get() = _controlBarStates

    /**
     * Resets the shared player, shows the cached session's status as Loading right away when one
     * exists, then loads the full session along with the ids of the favourite countries.
     */
    fun loadSession(
        sessionId: VideoSessionId
    ) {
        clearCurrentPlayerSession.execute(Unit)
        getCachedPlayerSession.execute(sessionId.value)?.let { cachedSession ->
            _viewStates.value = ViewState.Loading(cachedSession.status)
        }

        loadSessionJob?.cancel()
        loadSessionJob = launch {
            // A null favourites result becomes an empty list, so the load still runs with no
            // country ids.
            val favCountries = getFavoriteCountries.execute(Unit).orEmpty()
            val params = LoadVideoSession.Params(
                VideoSessionFilter(sessionId = sessionId),
                favCountries.map { favCountry ->
                    favCountry.id
                }
            )
            _viewStates.value = when (val result = loadPlayerSession.execute(params)) {
                is Result.Loading -> ViewState.Loading(null)
                is Result.Error -> ViewState.Failed(result.error)
                is Result.Success -> {
                    // The status may be replaced by the stream's own state here, before the
                    // session is used for the carousel, controllers, view data and ad config
                    // below.
                    val session = updateSessionStatus(result.data)
                    // Youbora
                    youboraPlugin.J2().I1(sessionId.value)
                    youboraPlugin.J2().J1(session.sport?.code)
                    youboraPlugin.J2().N1(session.title)
                    youboraPlugin.J2().M1(session.isLiveOrPrelive)
                    youboraPlugin.J2().O1(if (session.ferVOD != null) "fer" else null)

                    // Only sessions with fields of play build the carousel filter and trigger a
                    // carousel fetch.
                    if (session.hasFieldsOfPlay) sendSessionUpdate(session)
                    sendControllersUpdate(session)

                    currentPlayerModel = session.toSessionViewData(
                        assetsBaseUrl,
                        phaseId,
                        eventUnitId,
                        markerMapper,
                        imageHelper
                    )
                    // This runs after currentPlayerModel is assigned because handleStatusChange
                    // returns early while it is null.
                    handleStatusChange(session.status)
                    ViewState.Loaded(currentPlayerModel!!)
                }
            }
        }
    }

    /**
     * A null videoSessionId still updates the ids and cancels the pending status post, but keeps
     * the current session loaded.
     */
    fun setPlayerArgs(args: VideoPlayerArgs) {
        sessionJob?.cancel()
        sessionJob = null
        phaseId = args.phaseId
        eventUnitId = args.eventUnitId
        args.videoSessionId?.also {
            loadSession(it)
        }
    }

    /**
     * The ad config is refreshed first. The status is then sent with postValue, which also works
     * when this is called from the delayed job.
     */
    fun postStatusChanged(prevStatus: VideoStatus, newStatus: VideoStatus, finishedStreamDuration: Long? = null) {
        handleStatusChange(newStatus)
        _statusChanges.postValue(
            SessionUpdate.StatusChanged(prevStatus, newStatus, finishedStreamDuration)
        )
    }

    /**
     * PARTICIPATION markers are dropped unless a tag carries a country that favoritesHelper marks
     * as favourite; other marker types always reach the mapper. For example, a participation
     * marker tagged with a non-favourite country posts nothing.
     */
    fun handleTimelineMarker(timelineMarker: VideoTimelineMarker) {
        val favCountry =
            if (timelineMarker.markerType == VideoTimelineMarkerType.PARTICIPATION) {
                // The method returns without posting when no tag has a country.
                timelineMarker.tags?.firstNotNullOfOrNull { it.country }?.id
                    ?: return
            } else null
        if (favCountry != null && !favoritesHelper.isCountryFavorite(favCountry.value)) return
        // Before a session loads, the start date is null and the sport code is empty; a null
        // result from the mapper posts nothing.
        val controlBar = markerMapper.mapFirstControlBarModel(
            timelineMarker,
            eventStartDate = currentPlayerModel?.stream?.startTime,
            currentPlayerModel?.sportCode.orEmpty()
        )
        if (controlBar != null) {
            _controlBarStates.postValue(controlBar)
        }
    }

    /**
     * Resets the shared player state so it does not outlive this screen.
     */
    override fun onCleared() {
        clearCurrentPlayerSession.execute(Unit)
        super.onCleared()
    }

    /**
     * An update with the same status posts UnchangedUpdate and leaves the view data untouched. A
     * changed status rewrites the view data first and then posts the transition.
     */
    fun handleSessionUpdate(session: VideoSession) {
        Timber.e("updated session state: ${session.status}")
        val currViewData = currentPlayerModel ?: return
        val newSession = updateSessionStatus(session)

        val prevStatus = currViewData.status
        val newStatus = newSession.status
        Timber.e("Status: current = $prevStatus, new = $newStatus")
        if (prevStatus == newStatus) {
            _statusChanges.postValue(SessionUpdate.UnchangedUpdate)
            return
        }

        // The view data object is updated in place, so the instance already sent in
        // ViewState.Loaded shows the new values.
        currViewData.updateFrom(
            newSession.toSessionViewData(assetsBaseUrl, phaseId, eventUnitId, markerMapper, imageHelper)
        )
        // Cancelling here stops an earlier delayed transition from posting after this newer one.
        sessionJob?.cancel()

        if (newStatus == VideoStatus.LIVE || newStatus == VideoStatus.FINISHED) {
            // The delay is drawn uniformly from 500 ms (inclusive) to 15000 ms (exclusive). Other
            // statuses are posted at once.
            sessionJob = JobUtil.runDelayed(viewModelScope, Random.nextLong(500L, 15000L)) {
                // Only a FINISHED transition carries a duration. For example, startSecs 100 and
                // endSecs 160 give 60.
                val finishedDuration = if (newStatus == VideoStatus.FINISHED) newSession.streamDurationOf() else null
                postStatusChanged(prevStatus, newStatus, finishedDuration)
                sessionJob = null
            }
        } else {
            postStatusChanged(prevStatus, newStatus)
        }
    }

    /**
     * Only LIVE and FINISHED choose an ad config type; every other status returns without changing
     * _adConfigState.
     */
    private fun handleStatusChange(status: VideoStatus) {
        val viewData = currentPlayerModel ?: return
        val videoType = when (status) {
            VideoStatus.LIVE -> VideoType.LIVE
            VideoStatus.FINISHED -> VideoType.FER
            else -> return
        }

        // If there is no config for the type, or no content config for these parameters, the
        // previous ad config stays published.
        getVideoAdConfig.execute(videoType)?.let { adConfig ->
            val locale = localeHelper.locale.locale
            val sportCode = viewData.sportCode.orEmpty()
            val countryCodes = viewData.countriesCodes.orEmpty()
            // Sport code, country codes, locale and the includeAds flag all select the
            // content-specific config.
            val contentConfig = adConfig.getAdConfigWithParams(sportCode, countryCodes, locale, includeAds)
            contentConfig?.let {
                _adConfigState.value = it
            }
        }
    }

    /**
     * Controller settings are sent only for sessions that have a sport and are not ceremonies,
     * victory ceremonies or OCN sessions; otherwise the previous value stays.
     */
    private fun sendControllersUpdate(session: VideoSession) {
        if (session.sport != null
            && !session.isCeremony
            && !session.isVictoryCeremony
            && session.videoSessionType != VideoSessionType.OCN
        ) {
            _controllersState.value = SportDataSessionViewData(
                baseUrl = sportsDataBaseUrl,
                sessionId = session.id,
                language = localeHelper.locale.locale,
                syncPlayer = true,
                apiKey = appAuthenticationParams.key,
                apiSecret = appAuthenticationParams.secret,
                isLive = session.isLiveOrPrelive
            )
        }
    }

    /**
     * The carousel lists other LIVE sessions of the same super session and leaves out the current
     * one.
     */
    private fun sendSessionUpdate(session: VideoSession) {
        fieldsOfPlayFilter = ScheduleSessionFilter(superSession = session.superSession,
            excludedSessionIds = listOf(session.id),
            sessionStates = listOf(VideoStatus.LIVE)
        )
        fetchFieldsOfPlay()
    }

    /**
     * Returns true only when a stream exists and loadManifestUrl returns true. The `== true` turns
     * a missing stream or model into false.
     */
    fun loadCurrentStreamManifest(): Boolean {
        return currentPlayerModel?.stream?.let { stream ->
            if (useTestStream) {
                // test stream: channel ch01, starting five minutes ago
                val contentUrl = stream.copy(
                    endSecs = null,
                    stream = "ch01",
                    startSecs = (Date().time - 5 * 60 * 1000) / 1000,
                )
                // startSecs is the current time minus 300000 ms, converted to seconds. For
                // example, a clock of 1,000,000 ms gives (1,000,000 − 300,000) / 1000 = 700.
                loadManifestUrl(contentUrl)
            } else {
                loadManifestUrl(stream)
            }
        } == true
    }

    /**
     * A CUSTOM stream with a manifest URL emits Loading and then Loaded at once; a CUSTOM stream
     * without one returns false and emits nothing. Other types return true straight away, and the
     * manifest state arrives when the use case finishes.
     */
    fun loadManifestUrl(url: VideoStream): Boolean {
        when (url.streamType) {
            StreamType.CUSTOM -> {
                val streamUrl = url.manifestUrl ?: return false
                _manifestUrlLiveData.value = UiState.Loading
                _manifestUrlLiveData.value = UiState.Loaded(streamUrl)
                return true
            }
            else -> {
                launch {
                    _manifestUrlLiveData.value = when (val result = getVideoManifestUrl.execute(url )) {
                        is Result.Loading -> UiState.Loading
                        is Result.Error -> UiState.Error(result.error)
                        is Result.Success -> {
                            // The registry keeps a lambda that reports the most recently loaded
                            // manifest URL.
                            infoSink.register("Last session manifest: ") { result.data }
                            UiState.Loaded(result.data)
                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * Returns null when there is no stream or either bound is missing; otherwise returns end minus
     * start in the stream's own units.
     */
    private fun VideoSession.streamDurationOf() : Long? {
        val start = stream?.startSecs ?: return null
        val end = stream?.endSecs ?: return null
        return end - start
    }

    /**
     * With useStreamStatus on and a stream state present, returns a copy whose status is that
     * state. Otherwise returns the session unchanged.
     */
    private fun updateSessionStatus(session: VideoSession) =
        if (useStreamStatus) {
            session.stream?.streamState?.also {
                Timber.e("Copying session with state from stream: $it")
            }?.let { session.copy(status = it)} ?: run {
                Timber.e("No stream found, using updated session")
                session
            }
        } else {
            Timber.e("Not using stream status, using updated session")
            session
        }

    /**
     * handleSessionUpdate posts UnchangedUpdate for a repeated status and StatusChanged for a
     * transition. It fills finishedStreamDuration only for FINISHED.
     */
    sealed class SessionUpdate {

        object UnchangedUpdate : SessionUpdate()

        data class StatusChanged(
            val prevStatus: VideoStatus,
            val newStatus: VideoStatus,
            val finishedStreamDuration: Long?,
        ) : SessionUpdate()
    }
}
