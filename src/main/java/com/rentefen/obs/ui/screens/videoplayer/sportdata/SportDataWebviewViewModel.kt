/*
 * Loads one video session and exposes three streams: viewState for status and title, view data for
 * the sport data controller, and playerInfo for extra event unit info. loadSession first shows any
 * cached status, then loads the full session with the favourite country ids. On success it sets
 * the controller data before the Loaded state, so a view that sets up its controller on Loaded
 * finds the data ready. requestExtraVideoInfo runs one request at a time, cancelling the previous
 * one.
 */
package com.rentefen.obs.ui.screens.videoplayer.sportdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.authentication.AppAuthenticationParams
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.filters.VideoSessionFilter
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountries
import com.rentefen.obs.core.usecase.user.favorites.countries.GetFavoriteCountryIds
import com.rentefen.obs.core.usecase.video.GetScheduleEvent
import com.rentefen.obs.core.usecase.video.GetVideoSession
import com.rentefen.obs.core.usecase.video.LoadVideoSession
import com.rentefen.obs.data.util.preload.PreloadLocaleStore
import com.rentefen.obs.widget_videoplayer.controllers.SportDataSessionViewData
import com.rentefen.obs.widget_videoplayer.model.ExtraVideoInfoViewData
import com.rentefen.obs.widget_videoplayer.model.VideoInfoViewData
import com.rentefen.obs.widget_videoplayer.model.VideoPlayerSessionViewData
import com.rentefen.obs.widget_videoplayer.model.toUnitViewData
import com.rentefen.obs.widget_videoplayer.model.viewstates.ViewState
import kotlinx.coroutines.Job

class SportDataWebviewViewModel(
    private val loadPlayerSession: LoadVideoSession,
    private val getCachedPlayerSession: GetVideoSession,
    private val getFavoriteCountriesIds: GetFavoriteCountryIds,
    private val sportsDataBaseUrl: String,
    private val appAuthenticationParams: AppAuthenticationParams,
    private val localeHelper: PreloadLocaleStore,
    private val getEventUnit: GetScheduleEvent,
    private val getFavoriteCountries: GetFavoriteCountries,
) : ViewModel() {

    private val mutableViewState: MutableLiveData<ViewState> = MutableLiveData()

    val viewState: LiveData<ViewState>
        get() = mutableViewState

    /**
     * Holds the latest extra-info request so that a newer event unit can cancel it.
     */
    private var requestJob: Job? = null

    private val mutablePlayerInfo: MutableLiveData<ExtraVideoInfoViewData> = MutableLiveData()
    val playerInfo: LiveData<ExtraVideoInfoViewData> = mutablePlayerInfo

    /**
     * Read by the controller through getViewData; set only after a successful session load.
     */
    private val viewData: MutableLiveData<SportDataSessionViewData> = MutableLiveData()

    fun getViewData(): LiveData<SportDataSessionViewData> {
        return viewData
    }

    /**
     * Packs the base URL, session id, current locale and the app key and secret into the data the
     * controller receives. The value setter of LiveData must run on the main thread.
     */
    private fun postViewData(sessionId: VideoSessionId, isLiveOrPrelive: Boolean) {
        viewData.value = SportDataSessionViewData(
            sportsDataBaseUrl,
            sessionId,
            localeHelper.locale.locale,
            false,
            appAuthenticationParams.key,
            appAuthenticationParams.secret,
            isLiveOrPrelive
        )
    }

    fun loadSession(videoSessionId: VideoSessionId) {
        // Show the cached status right away while the full session loads
        getCachedPlayerSession(videoSessionId.value)?.let {
            // With no cached session no state is set until the load finishes.
            mutableViewState.value = ViewState.Loading(it.status)
        }
        launch {
            val params = LoadVideoSession.Params(
                VideoSessionFilter(videoSessionId),
                getFavoriteCountriesIds(Unit)
            )
            // Maps the load result to a view state: Loading becomes Loading with no status, Error
            // becomes Failed with the error, and Success becomes Loaded.
            mutableViewState.value = when (val session = loadPlayerSession(params)) {
                is Result.Loading -> ViewState.Loading(null)
                is Result.Error -> ViewState.Failed(session.error)
                is Result.Success -> {
                    val video = session.data
                    // Set before the Loaded state so the observer added in response to Loaded gets
                    // this value at once.
                    postViewData(videoSessionId, video.isLiveOrPrelive)
                    ViewState.Loaded(
                        VideoPlayerSessionViewData(
                            status = video.status,
                            sessionId = videoSessionId,
                            startTimeInSec = 0.0,
                            videoInfoViewData = VideoInfoViewData(
                                videoTitle = video.title ?: "",
                                sportName = video.sport?.name ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    fun requestExtraVideoInfo(eventUnitId: String) {
        // Cancels the previous request when a new event unit arrives, e.g. units A then B in quick
        // succession cancel the request for A.
        requestJob?.cancel()
        requestJob = launch {
            val result = getEventUnit(eventUnitId)
            // Errors and other non-success results leave playerInfo unchanged.
            if (result is Result.Success) {
                val eventUnit = result.data
                // When no favourite countries are returned, an empty list of codes is used.
                mutablePlayerInfo.value = eventUnit.toUnitViewData(getFavoriteCountries(Unit)?.map { it.code } ?: emptyList())
            }
        }
    }

    /**
     * Only delegates to loadSession.
     */
    fun startSession(sessionId: VideoSessionId) {
        loadSession(sessionId)
    }
}
