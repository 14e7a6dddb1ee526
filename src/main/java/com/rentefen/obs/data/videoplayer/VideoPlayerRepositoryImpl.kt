/*
 * Loads a video session and its timeline markers from the games gateway, keeps it as the current
 * session and pushes later changes out through two shared flows. fetchVideoSessions must succeed
 * first: it sets currentSessionId and currentSession and subscribes the SSE helper, and until then
 * refreshVideoSession and updateVideoStatus only log. The helper is given a reference to this
 * repository in init. clearVideoSessions drops the session id and disconnects the helper. Gateway
 * calls run on the injected dispatcher, and most are wrapped in request from BaseRepository, which
 * turns them into a Result.
 */
package com.rentefen.obs.data.videoplayer

import com.github.ajalt.timberkt.Timber
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.countries.CountryId
import com.rentefen.obs.core.model.error.DomainError
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.schedule.EventUnit
import com.rentefen.obs.core.model.schedule.VideoStatus
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VideoStream
import com.rentefen.obs.core.model.video.TimelineMarkerId
import com.rentefen.obs.core.model.video.VideoTimelineMarker
import com.rentefen.obs.core.model.video.VideoTimelineMarkerType
import com.rentefen.obs.core.model.video.filters.TimelineMarkerFilter
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.repository.VideoRepository
import com.rentefen.obs.core.util.DiagnosticsLogger
import com.rentefen.obs.data.BaseRepository
import com.rentefen.obs.data.cache.DataCache
import com.rentefen.obs.data.gateway.games.GamesService
import com.rentefen.obs.data.util.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Video Player Repository handles fetching the data for the player's UI
 * @param gamesGateway The api service object responsible for communicating with the games endpoint
 * @param coreModelCache The cached core models
 * @param errorParser the error parser that can convert specific/known [HttpException]'s to a more specific type
 * @param dispatcher the coroutine dispatcher in use by the repository
 * @constructor Construct a VideoPlayerRepositoryImpl capable of retrieving and mapping data
 */
class VideoPlayerRepositoryImpl(
  private val gamesGateway: GamesService,
  private val coreModelCache: DataCache,
  private val sseHelper: VideoPlayerSSEHelper,
  errorParser: ErrorMapper<HttpException>,
  private val forceStatus: Boolean,
  private val forcedScheduleStatus: VideoStatus,
  diagnosticsLogger: DiagnosticsLogger,
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseRepository(diagnosticsLogger), VideoRepository {

  /**
   * Set only by a successful fetchVideoSessions. While it is null, refresh and marker updates are
   * skipped and isVideoAvailable returns false.
   */
  private var currentSessionId: VideoSessionId? = null

  /**
   * refreshVideoSession updates this object in place; clearVideoSessions does not reset it.
   */
  private var currentSession: VideoSession? = null

  /**
   * An id in this list makes updateVideoStatus return without a network call. The list is emptied
   * on every session load and on clear.
   */
  private val addedMarkerIds = mutableListOf<String>()

  /**
   * Created with no replay, so a collector that subscribes after an emit never receives that
   * session.
   */
  private val _sessionUpdates = MutableSharedFlow<VideoSession>()

  override val sessionUpdates: SharedFlow<VideoSession> = _sessionUpdates

  private val _markerUpdates = MutableSharedFlow<VideoTimelineMarker>()

  override val markerUpdates: SharedFlow<VideoTimelineMarker> = _markerUpdates

  /**
   * Hands the SSE helper this instance and stores the error mapper in the httpErrorMapper property
   * inherited from BaseRepository.
   */
  init {
    sseHelper.repository = this
    httpErrorMapper = errorParser
  }

  override fun clearVideoSessions() {
    currentSessionId = null
    addedMarkerIds.clear()
    sseHelper.disconnect()
  }

  override fun getVideoSessionById(id: VideoSessionId): VideoSession? {
    return coreModelCache.getVideoSession(id)
  }

  override suspend fun fetchEventUnit(
    id: String
  ): Result<EventUnit> = withContext(dispatcher) {
    request {
      gamesGateway.getEventUnit(id)
    }
  }

  override suspend fun refreshVideoSession(
    deepLinkId: String?
  ) {
    withContext(dispatcher) {
      // Without a current session id, only a debug message is logged.
      currentSessionId?.let { sessionId ->
        try {
          val session = gamesGateway.getPlayerSession(sessionId, deepLinkId)
          // The fetched session updates the held one in place and is also emitted whole. Any
          // failure is logged and sent to diagnostics, so callers never see an error.
          currentSession?.updateFrom(session)
          _sessionUpdates.emit(session)
        } catch (e: Exception) {
          Timber.e { "updateCurrentSession: ${e.message}" }
          diagnosticsLogger.logException(e)
        }
      } ?: Timber.d { "updateCurrentSession: no currentVideoSessionId found" }
    }
  }

  override suspend fun fetchVideoSessions(
    filter: VideoSessionFilter,
    countries: List<CountryId>
  ): Result<VideoSession> {
    // A filter without a session id returns InvalidInput before any network call.
    val sessionId = filter.sessionId
      ?: return Result.Error(
        DomainError.InvalidInput(
          ContentParams("Please pass a valid session ID when loading the player session")
        )
      )
    return withContext(dispatcher) {
      request {
        // The three requests run concurrently inside coroutineScope, so if one throws, the others
        // are cancelled and the exception reaches request.
        coroutineScope {
          val deferredList = mutableListOf<Deferred<Unit>>()

          var session: VideoSession? = getVideoSessionById(sessionId)
          deferredList.add(async { session = gamesGateway.getPlayerSession(sessionId) })

          var participationMarkers: List<VideoTimelineMarker> = emptyList()
          // Participation markers are requested only when countries are given; otherwise that list
          // stays empty.
          if (countries.isNotEmpty()) {
            deferredList.add(
              async {
                // Load participation separately so it doesn't include CHAPTER and HIGHLIGHT
                participationMarkers = gamesGateway.getTimelineMarkers(
                  filter = TimelineMarkerFilter(
                    sessionId = sessionId,
                    types = listOf(VideoTimelineMarkerType.PARTICIPATION),
                    countryIds = countries
                  )
                )
              }
            )
          }

          var otherMarkers: List<VideoTimelineMarker> = emptyList()
          deferredList.add(
            async {
              otherMarkers = gamesGateway.getTimelineMarkers(
                TimelineMarkerFilter(
                  sessionId = sessionId,
                  types = listOf(
                    VideoTimelineMarkerType.CHAPTER,
                    VideoTimelineMarkerType.HIGHLIGHT,
                    VideoTimelineMarkerType.CUSTOM
                  )
                )
              )
            }
          )
          // Wait until all calls are completed
          deferredList.awaitAll()

          // Participation markers come first. For example, 2 participation markers and 3 chapter
          // markers give 5 markers, with the participation ones at the start. copy keeps every
          // other field of the fetched session.
          val loadedSession = session?.copy(markers = participationMarkers + otherMarkers)
            ?: throw IllegalStateException("Session should have a value by now")

          // When forced, the configured status replaces whatever status the server returned.
          if (forceStatus) {
            loadedSession.status = forcedScheduleStatus
          }

          // State changes only after every fetch has succeeded, so a failed load leaves the
          // previous session id in place.
          currentSessionId = sessionId
          currentSession = loadedSession

          sseHelper.subscribe(sessionId.value)
          addedMarkerIds.clear()
          loadedSession
        }
      }
    }
  }

  override suspend fun updateVideoStatus(
    persistentIdentifier: String,
    deepLinkId: String?
  ) {
      when {
        // An id already in addedMarkerIds skips the fetch and emits nothing.
        addedMarkerIds.contains(persistentIdentifier) -> Unit

        else -> withContext(dispatcher) {
          currentSessionId?.let { sessionId ->
            try {
              // deepLinkId is passed as the cache key. Only the first returned marker is emitted,
              // and an empty list emits nothing.
              val markers = gamesGateway.getTimelineMarkers(
                TimelineMarkerFilter(
                  markerId = TimelineMarkerId(persistentIdentifier),
                  sessionId = sessionId
                ),
                cacheKey = deepLinkId
              )
              markers.firstOrNull()?.let { marker ->
                _markerUpdates.emit(marker)
              }
            } catch (e: Exception) {
              // Unlike refreshVideoSession, a failure here is only written to the log and is not
              // sent to diagnostics.
              Timber.e { "addTimelineMarker: ${e.message}" }
            }
          } ?: Timber.d { "updateCurrentSession: no currentVideoSessionId found" }
        }
      }
  }

  /**
   * Fetch the stream url for a video stream
   */
  override suspend fun fetchStreamUrl(stream: VideoStream): Result<String> =
    withContext(dispatcher) {
      request {
        // A null URL becomes a successful result holding an empty string.
        gamesGateway.getStreamUrl(stream) ?: ""
      }
    }

  /**
   * Compares the raw string value of the current id, so this is true only for the session loaded
   * last and not cleared since.
   */
  override fun isVideoAvailable(id: String) = currentSessionId?.let { currentId ->
    currentId.value == id
  } ?: false
}
