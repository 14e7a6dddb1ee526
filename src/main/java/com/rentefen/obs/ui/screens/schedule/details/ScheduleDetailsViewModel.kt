/*
 * Loads and exposes one day's schedule for a chosen sport or ceremony type, keeping the selected
 * day as a string in a shared filter set. selectSport resolves the display name and code, stores
 * the selection, then reloads the stored day. selectDay writes the day and starts a coroutine that
 * fetches video sessions, then schedule items for those sessions, and maps both into view data in
 * the chosen time zone. Live status updates for items and sessions arrive through separate flows
 * exposed as LiveData. selectedSport feeds the session filter, the item mode and the mapping, so
 * selectSport should run before a day is loaded.
 */
package com.rentefen.obs.ui.screens.schedule.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.dayselector.DaySelectorWidget
import com.rentefen.obs.commonui.extensions.launchInScope
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.general.SpecialSportIds
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.schedule.ScheduleItem
import com.rentefen.obs.core.model.schedule.ScheduleItemFilter
import com.rentefen.obs.core.model.schedule.ScheduleItemSportMode
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.model.video.VideoSession
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.appsettings.IsFeatureEnabledUseCase
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.notifications.NotificationUseCases
import com.rentefen.obs.core.usecase.schedule.GetScheduleItemsUseCase
import com.rentefen.obs.core.usecase.schedule.GetTimeZoneOptionUseCase
import com.rentefen.obs.core.usecase.schedule.GetVideoSessionsUseCase
import com.rentefen.obs.core.usecase.schedule.ObserveScheduleItemStatusUpdatesUseCase
import com.rentefen.obs.core.usecase.schedule.ObserveVideoSessionStatusUpdatesUseCase
import com.rentefen.obs.core.usecase.schedule.RemoveVideoSessionsUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.util.ScheduleMapper
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

class ScheduleDetailsViewModel(
    private val getFilterSet: GetFilterSet,
    private val getBasicSport: GetSportUseCase,
    private val isPhaseBasedSport: IsFeatureEnabledUseCase,
    private val getScheduleSessions: GetVideoSessionsUseCase,
    private val refreshScheduleSessions: RemoveVideoSessionsUseCase,
    private val getScheduleItems: GetScheduleItemsUseCase,
    getScheduleItemStatusUpdates: ObserveScheduleItemStatusUpdatesUseCase,
    getScheduleSessionStatusUpdates: ObserveVideoSessionStatusUpdatesUseCase,
    private val getCurrentOlympicDate: GetOlympicDateUseCase,
    private val getOlympicDates: GetOlympicDatesUseCase,
    private val getSelectedTimeZoneOption: GetTimeZoneOptionUseCase,
    private val getOlympicTimeZone: GetOlympicTimeZoneUseCase,
    setSessionReminderNotification: NotificationUseCases,
    private val getTextContentById: GetLocalizedText,
    private val scheduleMapper: ScheduleMapper,
    private val showAllSessions: Boolean
) : ViewModel() {

    /**
     * Key into the shared filter set; the selected day lives there as the filter set's single
     * selection, in string form.
     */
    val filterSetId = FilterablePage.SCHEDULE_LANDING_OLYMPIC_DATE.filterSetId

    /**
     * Set only after a sport id resolves to view data; read by buildSessionFilter to flag ceremony
     * requests.
     */
    private var selectedSportId: SportId? = null
    /**
     * Assigned only in selectSport's regular-sport branch; its code drives the session filter, the
     * item mode and the phase-based flag.
     */
    private var selectedSport: Sport? = null

    /**
     * Handle to the running load, so that a newer selection can cancel it before it writes state.
     */
    private var scheduleItemsJob: Job? = null

    /**
     * Read once when the view model is built; a null result becomes an empty list, which makes
     * every day lookup miss.
     */
    private val olympicDates: List<OlympicDate> = getOlympicDates.execute(Unit) ?: emptyList()

    /**
     * Each emission from the status-update flow is mapped element by element through the mapper
     * and delivered as LiveData.
     */
    val scheduleViewData: LiveData<List<ScheduleItemViewData>> = getScheduleItemStatusUpdates.execute(Unit).map { updates ->
        updates.map { scheduleMapper.mapStatusUpdate(it) }
    }.asLiveData()
    val sessionViewData: LiveData<List<SessionItemViewData>> = getScheduleSessionStatusUpdates.execute(Unit).map { updates ->
        updates.map { scheduleMapper.mapSessionStatus(it) }
    }.asLiveData()

    private val mutableSportViewData = MutableLiveData<ScheduleSportViewData>()
    val sportViewData: LiveData<ScheduleSportViewData> get() = mutableSportViewData

    private val mutableReminderResult = MutableLiveData<ReminderNotificationResult>()
    val reminderResult: LiveData<ReminderNotificationResult> get() = mutableReminderResult

    /**
     * Carries Loading, Error or Loaded for the list shown on screen; only loadScheduleItems writes
     * it.
     */
    private val mutableScheduleItemsState = MutableLiveData<UiState<List<OptionalIndexedItem>>>()
    val scheduleItemsState: LiveData<UiState<List<OptionalIndexedItem>>> get() = mutableScheduleItemsState

    /**
     * Falls back from the current Olympic day, to the first known day, to 0. For example, with no
     * current date and the first date on day 3, the selection becomes "3".
     */
    private fun selectDefaultDate() {
        val filterSet = getFilterSet.execute(filterSetId).also { filterSet ->
            if (filterSet.filters.isEmpty()) {
                // An empty filter set gets a single-select DATE filter here, so it can hold a day
                // selection.
                filterSet.filters += Filter(DataSourceType.DATE, FilterSelectionType.SINGLE)
            }
        }
        val defaultDay = getCurrentOlympicDate.execute(Unit)?.day
            ?: getOlympicDates.execute(Unit)?.firstOrNull()?.day
            ?: 0
        filterSet.singleSelection = defaultDay.toString()
    }

    /**
     * A null id, or an id that resolves to no sport, returns early, keeping the previous selection
     * and skipping the reload.
     */
    fun selectSport(sportId: SportId?) {
        val sportViewData = when {
            sportId == null -> null

            // Ceremony ids take a localized name and an empty sport code instead of a sport
            // lookup.
            sportId == SpecialSportIds.CEREMONIES.sportId -> {
                ScheduleSportViewData(
                    name = getTextContentById.execute(ContentParams(SpecialSportIds.CEREMONIES.contentId)),
                    sportCode = ""
                )
            }

            sportId == SpecialSportIds.VICTORY_CEREMONIES.sportId -> {
                ScheduleSportViewData(
                    name = getTextContentById.execute(ContentParams(SpecialSportIds.VICTORY_CEREMONIES.contentId)),
                    sportCode = ""
                )
            }

            else -> {
                val sport = getBasicSport.execute(sportId.value)
                if (sport != null) {
                    selectedSport = sport
                    ScheduleSportViewData(
                        name = sport.name,
                        sportCode = sport.code
                    )
                } else {
                    null
                }
            }
        }

        if (sportViewData == null) return

        mutableSportViewData.value = sportViewData
        selectedSportId = sportId

        reloadSelectedDay()
    }

    fun reloadSelectedDay() {
        // The stored selection must parse as an integer, or toInt throws; with no selection, day 0
        // is loaded.
        val day = getFilterSet.execute(filterSetId).singleSelection?.toInt() ?: 0
        selectDay(day)
    }

    fun selectDay(dayNumber: Int, showAll: Boolean = false) {
        setSelectedDay(dayNumber)
        loadScheduleItems(dayNumber, showAll)
    }

    /**
     * When the filter set has no filters, selectDefaultDate runs first to create the DATE filter;
     * its default day is then overwritten by dayNumber.
     */
    private fun setSelectedDay(dayNumber: Int) {
        getFilterSet.execute(filterSetId).also { filterSet ->
            if (filterSet.filters.isEmpty()) {
                selectDefaultDate()
            }
            filterSet.singleSelection = dayNumber.toString()
        }
    }

    /**
     * startIndex reads the same stored selection as reloadSelectedDay, so the selector opens on
     * the day that was last loaded.
     */
    fun getDaySelectorState(): DaySelectorWidget.DaySelectorViewData {
        // Without Olympic dates the range is day 0 to day 0.
        return DaySelectorWidget.DaySelectorViewData(
            minIndex = olympicDates.firstOrNull()?.day ?: 0,
            maxIndex = olympicDates.lastOrNull()?.day ?: 0,
            startIndex = getFilterSet.execute(filterSetId).singleSelection?.toInt() ?: 0
        )
    }

    /**
     * The previous job is cancelled first, so a slow load for an earlier day or sport cannot
     * overwrite the state of a newer one.
     */
    private fun loadScheduleItems(selectedDay: Int, showAll: Boolean) {
        scheduleItemsJob?.cancel()
        scheduleItemsJob = launchInScope {

            mutableScheduleItemsState.value = UiState.Loading

            // The Loading and Error branches below set the UI state and yield an empty list, so
            // the later steps still run, on no sessions.
            val filter = buildSessionFilter(selectedDay, selectedSport?.code)
            val videoSessions: List<VideoSession> = when (val result = getScheduleSessions.execute(filter, showAll)) {
                is Result.Loading -> {
                    mutableScheduleItemsState.value = UiState.Loading
                    emptyList()
                }
                is Result.Error -> {
                    mutableScheduleItemsState.value = UiState.Error(result.error)
                    emptyList()
                }
                is Result.Success -> result.data
            }

            // A missing selectedSport counts as not phase-based; the flag decides how each session
            // counts its available items.
            val isPhaseBased = selectedSport?.let { isPhaseBasedSport.execute(it.code) } ?: false

            // Only fetch schedule items if there are sessions
            val scheduleItems: List<ScheduleItem> = if (videoSessions.isNotEmpty()) {
                // Items are requested only for the fetched session ids, and the mode comes from
                // the selected sport's code.
                val itemFilter = buildScheduleItemFilter(videoSessions.map { it.id }, selectedSport?.code)
                when (val result = getScheduleItems.execute(itemFilter, showAll)) {
                    is Result.Loading -> {
                        mutableScheduleItemsState.value = UiState.Loading
                        emptyList()
                    }
                    is Result.Error -> {
                        mutableScheduleItemsState.value = UiState.Error(result.error)
                        emptyList()
                    }
                    is Result.Success -> {
                        // After items load successfully, the fetched session ids are passed on;
                        // orEmpty covers a null id list.
                        refreshScheduleSessions.execute(itemFilter.sessionIds.orEmpty())
                        result.data
                    }
                }
            } else {
                emptyList()
            }

            // Keep only the sessions without available items
            val filteredSessions = videoSessions.filter { videoSession ->
                videoSession.availableItemCount(isPhaseBased) == 0
            }

            // Mapping runs on Dispatchers.Default; withContext suspends until it finishes, and
            // only then is the Loaded state set.
            val viewData = withContext(Dispatchers.Default) {
                scheduleMapper.mapScheduleItems(
                    scheduleItems = scheduleItems,
                    emptyScheduleSessions = filteredSessions,
                    sportId = selectedSport?.id,
                    isPhaseBasedSportFlag = selectedSport?.code?.let { isPhaseBasedSport.execute(it) } ?: false,
                    timeZone = resolveTimeZone(),
                    isDebug = showAllSessions
                )
            }
            mutableScheduleItemsState.value = UiState.Loaded(viewData)
        }
    }

    /**
     * olympicDateString is null when dayNumber matches no known date, for example day 0 when no
     * dates were loaded.
     */
    private fun buildSessionFilter(dayNumber: Int, sportCode: String?): ScheduleSessionFilter {
        return ScheduleSessionFilter(
            olympicDateString = olympicDates.find { it.day == dayNumber }?.dateString,
            sportCode = sportCode,
            isCeremony = selectedSportId?.let {
                it.equals(SpecialSportIds.CEREMONIES.sportId)
            },
            isVictoryCeremony = selectedSportId?.let {
                it.equals(SpecialSportIds.VICTORY_CEREMONIES.sportId)
            }
        )
    }

    private fun buildScheduleItemFilter(videoSessionIds: List<VideoSessionId>, sportCode: String?): ScheduleItemFilter {
        // A null sport code selects CEREMONIES mode. For example, with no Sport resolved,
        // selectedSport?.code is null and items are requested as ceremonies.
        val sportMode = when {
            sportCode == null -> ScheduleItemSportMode.CEREMONIES
            isPhaseBasedSport.execute(sportCode) -> ScheduleItemSportMode.PHASE_BASED_SPORT
            else -> ScheduleItemSportMode.UNIT_BASED_SPORT
        }
        return ScheduleItemFilter(
            sessionIds = videoSessionIds,
            mode = sportMode
        )
    }

    /**
     * LOCAL uses the device default zone; OLYMPIC uses the zone returned by the Olympic time zone
     * use case.
     */
    private fun resolveTimeZone(): TimeZone {
        return when (getSelectedTimeZoneOption.execute(Unit)) {
            TimeZoneOption.LOCAL -> TimeZone.getDefault()
            TimeZoneOption.OLYMPIC -> getOlympicTimeZone.execute(Unit).timezone
        }
    }

    /**
     * Name and code shown in the header; ceremony entries carry an empty code.
     */
    data class ScheduleSportViewData(
        val name: String,
        val sportCode: String
    )

    /**
     * Holds a message and a session code for reminder feedback, exposed through reminderResult.
     */
    data class ReminderNotificationResult(
        var message: String,
        var sessionCode: String,
    )

}
