/*
 * Backs the schedule overview screen. It keeps two shared filter sets, one for the Olympic day and
 * one for the sport, and turns their single selections into a session or key-date query whose
 * outcome it publishes as LiveData UI states. Initializers and init blocks run in declaration
 * order: the status-update collector starts first, and the filter sets are seeded after
 * olympicDates, sessionFilter and the button label are assigned. loadScheduleSessions stores the
 * sessionFilter that the status-update collector reuses for its own fetches. onCleared empties
 * both selections.
 */
package com.rentefen.obs.ui.screens.schedule.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.rentefen.obs.commoncode.util.PendingLiveData
import com.rentefen.obs.commonui.dayselector.DaySelectorWidget
import com.rentefen.obs.commonui.extensions.launchCoroutine
import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.filter.DataSourceEntry
import com.rentefen.obs.core.model.filter.DataSourceType
import com.rentefen.obs.core.model.filter.Filter
import com.rentefen.obs.core.model.filter.constants.FilterSelectionType
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.general.SpecialSportIds
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.internalapp.KeyDate
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter
import com.rentefen.obs.core.model.multilanguage.ContentParams
import com.rentefen.obs.core.model.schedule.OlympicTimeZone
import com.rentefen.obs.core.model.schedule.ScheduleSessionFilter
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.usecase.appsettings.EmptyAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDateUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.appsettings.ObserveDisasterRecoveryModeUseCase
import com.rentefen.obs.core.usecase.appsettings.RefreshAppSettingsUseCase
import com.rentefen.obs.core.usecase.appsettings.SaveAppSettingsUseCase
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.internalapp.keydates.GetKeyDates
import com.rentefen.obs.core.usecase.multilanguage.GetLocalizedText
import com.rentefen.obs.core.usecase.schedule.GetTimeZoneOptionUseCase
import com.rentefen.obs.core.usecase.schedule.GetVideoSessionsUseCase
import com.rentefen.obs.core.usecase.schedule.ObserveVideoSessionStatusUpdatesUseCase
import com.rentefen.obs.core.usecase.schedule.SetTimeZoneOptionUseCase
import com.rentefen.obs.core.usecase.sports.GetSportUseCase
import com.rentefen.obs.core.util.convertTimeZone
import com.rentefen.obs.core.util.toCalendar
import com.rentefen.obs.data.info.InfoRegistry
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_schedule.data.model.viewstates.ScheduleSportItemViewData
import com.rentefen.obs.widget_schedule.ui.keydates.ViewData
import com.rentefen.obs.widget_schedule.ui.overview.SchedulePageHeaderWidget
import com.rentefen.obs.widget_schedule.util.ScheduleMapper
import java.util.TimeZone
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The status-update and disaster-recovery flow parameters are used only in initializers. The other
 * parameters kept as fields are used by the methods.
 */
class ScheduleOverviewViewModel(
    private val getOlympicDates: GetOlympicDatesUseCase,
    private val getCurrentOlympicDate: GetOlympicDateUseCase,
    private val getOlympicTimeZoneUseCase: GetOlympicTimeZoneUseCase,
    getDebugScheduleDateInfo: SaveAppSettingsUseCase,
    private val getFilterSet: GetFilterSet,
    private val getBasicSport: GetSportUseCase,
    private val getTextContentById: GetLocalizedText,
    private val getKeyDates: GetKeyDates,
    getScheduleSessionStatusUpdates: ObserveVideoSessionStatusUpdatesUseCase,
    private val getSelectedTimeZoneOption: GetTimeZoneOptionUseCase,
    private val selectTimeZoneOptionUseCase: SetTimeZoneOptionUseCase,
    private val getScheduleSessions: GetVideoSessionsUseCase,
    private val scheduleMapper: ScheduleMapper,
    private val infoSink: InfoRegistry,
    private val getDisasterRecoveryMode: RefreshAppSettingsUseCase,
    getDisasterRecoveryModeFlow: ObserveDisasterRecoveryModeUseCase
) : ViewModel() {
    /**
     * Holds one entry per status update. Each entry carries only the live flag and that update's
     * id, not a full sport group. Only the collector in the first init block writes it.
     */
    private val mutableSessionStates = PendingLiveData<List<ScheduleSportItemViewData>>()

    /**
     * Update when the schedule status updates happen.
     */
    val sessionStates: LiveData<List<ScheduleSportItemViewData>> = mutableSessionStates

    /**
     * To show the schedule overview or not?
     */
    val isScheduleHidden =
        getDisasterRecoveryModeFlow(Unit).mapNotNull { it?.hideSchedule }.asLiveData()

    init {
        // listen to status updates, fetch data for the updates
        launchCoroutine {
            // For every emitted batch, each status update triggers its own getScheduleSessions
            // call with loading handling off and the last applied sessionFilter. Any non-Success
            // result drops that update through mapNotNull, so the published list can be shorter
            // than the batch.
            getScheduleSessionStatusUpdates.execute(Unit).map { statusUpdates ->
                statusUpdates.mapNotNull { statusUpdate ->
                    // Get the schedule sessions using the currently applied sessionFilter.
                    // The applied sessionFilter is updated whenever the schedule sessions are loaded.
                    when (val result =
                        getScheduleSessions.execute(sessionFilter, false)) {
                        is Result.Success -> {
                            // Keeps only the fetched sessions whose sport id equals the update's
                            // sport id. Sessions without a sport never match a non-null id.
                            val sessions = result.data.filter { session ->
                                (session.sport?.id == statusUpdate.sportId)
                            }
                            // If any session is live or prelive, or the status update is live or prelive
                            val isLive =
                                sessions.any { it.isLiveOrPrelive } || statusUpdate.isLiveOrPreLive
                            // The entry lists only the update's own id, never the ids of the
                            // matched sessions.
                            ScheduleSportItemViewData(
                                hasLiveUnit = isLive,
                                sessionIds = listOf(statusUpdate.id)
                            )
                        }
                        else -> null
                    }
                }
            }.collect {
                // Each batch replaces the whole previous list rather than merging into it.
                mutableSessionStates.value = it
            }
        }
    }

    /**
     * These ids address filter sets obtained from getFilterSet. The selections in them are what
     * drive every load below.
     */
    val olympicDateFilterSetId = FilterablePage.SCHEDULE_LANDING_OLYMPIC_DATE.filterSetId
    val sportFilterSetId = FilterablePage.SCHEDULE_LANDING_SPORT.filterSetId

    /**
     * Read once, when the ViewModel is built. A null answer becomes an empty list, which leaves
     * day lookups without a date and collapses the day selector range to 0..0.
     */
    private val olympicDates: List<OlympicDate> = getOlympicDates(Unit) ?: listOf()
    /**
     * Used for regular sports and both ceremony kinds. The key-dates entry publishes to
     * keyDateStates instead.
     */
    private val mutablePageStates = MutableLiveData<UiState<List<ScheduleSportItemViewData>>>()
    val pageStates: LiveData<UiState<List<ScheduleSportItemViewData>>> = mutablePageStates

    private val mutableKeyDateStates = MutableLiveData<UiState<List<ViewData>>>()
    val keyDateStates: LiveData<UiState<List<ViewData>>> = mutableKeyDateStates

    // The current filters, used to filter out schedules, using default value as the initiation, it will be re-assigned when loadScheduleSessions()
    private var sessionFilter: ScheduleSessionFilter = ScheduleSessionFilter()

    /**
     * Starts with the generic filter label. updateFilterButtonText replaces it at the start of
     * every load.
     */
    private val mutableFilterButtonText = MutableLiveData(
        getTextContentById.getText(ContentParams("schedule/landing.filterButton"))
    )
    val filterButtonText: LiveData<String> = mutableFilterButtonText

    /**
     * Runs after the fields above are assigned. It creates the filters if they are missing and
     * resets the selections.
     */
    init {
        initOlympicDateFilter()
        initSportFilter()
    }

    /**
     * The sport comes from the shared sport filter set, but the date comes from the day argument,
     * not from the date filter set.
     */
    fun loadScheduleSessions(day: Int, enableLoadingHandling: Boolean = false) {
        launchCoroutine {
            updateFilterButtonText()
            // A day with no matching Olympic date falls back to an empty date string, which is
            // passed on unchanged.
            val olympicDate = olympicDates.firstOrNull { it.day == day }?.dateString ?: ""
            val sportId = getSelectedSportId()

            // The key-dates branch touches only keyDateStates. pageStates and sessionFilter keep
            // their previous values, so the status-update collector goes on using the last sport
            // query.
            if (sportId == SpecialSportIds.KEY_DATES.sportId) {
                refreshKeyDates(olympicDate)
            } else {
                val isCeremonies = sportId == SpecialSportIds.CEREMONIES.sportId
                val isVictories = sportId == SpecialSportIds.VICTORY_CEREMONIES.sportId

                // specially handle Ceremonies and VictoryCeremonies
                val scheduleFilter = when {
                    // Ceremony queries carry no sport code. They match by the ceremony flag and
                    // the date only.
                    isCeremonies -> ScheduleSessionFilter(
                        olympicDateString = olympicDate,
                        isCeremony = true
                    )
                    isVictories -> ScheduleSessionFilter(
                        olympicDateString = olympicDate,
                        isVictoryCeremony = true
                    )
                    else -> ScheduleSessionFilter(
                        olympicDateString = olympicDate,
                        sportCode = getSelectedSportCode()
                    )
                }

                // Assigned before the fetch, so status-update fetches use the new filter even if
                // this load fails.
                sessionFilter = scheduleFilter

                // Loading is posted before the suspending call. A Result.Loading answer leaves it
                // in place.
                mutablePageStates.value = UiState.Loading

                when (val result = getScheduleSessions.execute(scheduleFilter, enableLoadingHandling)) {
                    is Result.Loading -> mutablePageStates.value = UiState.Loading
                    is Result.Error -> mutablePageStates.value = UiState.Error(result.error)
                    is Result.Success -> {
                        val list = result.data
                        // Key dates are fetched on every sport load so the mapper can add them to
                        // the sport groups. A failed key-date fetch yields null instead of failing
                        // the page.
                        val keyDates = fetchKeyDates(olympicDate)
                        val data = scheduleMapper.mapSportGroups(list, keyDates)

                        mutablePageStates.value = UiState.Loaded(data)
                    }
                }
            }
        }
    }

    /**
     * The load coroutine is launched before the shared date selection is updated. This order is
     * harmless because the load uses the day argument directly. setSelectedDay throws if the date
     * filter set has no filters.
     */
    fun selectOlympicDate(day: Int, enableLoadingHandling: Boolean = false) {
        loadScheduleSessions(day, enableLoadingHandling)
        setSelectedDay(day)
        mutableSelectedDay.value = day
    }

    /**
     * Forces a full reload of app settings. The result is not inspected here.
     */
    fun refreshDisasterRecoveryMode() {
        launchCoroutine { getDisasterRecoveryMode(DataLoadMode.FULL_LOAD) }
    }

    private val mutableSelectedDay = MutableLiveData<Int>()

    /**
     * Same as a selection, but with loading handling off and without changing the stored day.
     */
    fun loadSessionsForDay(day: Int) {
        loadScheduleSessions(day)
    }

    fun getSessionInfo(): EmptyAppSettingsUseCase? {
        return null
    }

    fun getOlympicTimeZone(): OlympicTimeZone = getOlympicTimeZoneUseCase(Unit)

    /**
     * Builds a new, static LiveData on every call, so later selection or time-zone changes do not
     * reach an earlier result.
     */
    fun getHeaderState(): LiveData<SchedulePageHeaderWidget.SchedulePageHeaderViewData> {
        val curOlympicDate = getCurrentOlympicDate(Unit)

        // The stored date is read as a calendar in the Olympic time zone, then passed to
        // convertTimeZone with the device zone. Without a current Olympic date, both dates are
        // null, the day index is 0 and isOlympicDay is false.
        val startDate = curOlympicDate?.startDate?.toCalendar()?.apply {
            timeZone = getOlympicTimeZone().timezone
        }?.time?.convertTimeZone(TimeZone.getDefault())
        val endDate = curOlympicDate?.endDate?.toCalendar()?.apply {
            timeZone = getOlympicTimeZone().timezone
        }?.time?.convertTimeZone(TimeZone.getDefault())
        return MutableLiveData(
            SchedulePageHeaderWidget.SchedulePageHeaderViewData(
                olympicDayIndex = curOlympicDate?.day ?: 0,
                start = startDate,
                end = endDate,
                selectedTimeZoneOption = getSelectedTimeZoneOption(Unit),
                selectedTimeZone = getSelectedTimeZone(),
                isOlympicDay = curOlympicDate != null
            )
        )
    }

    /**
     * Saves the option in a coroutine. Nothing here reloads the header or the lists afterwards.
     */
    fun selectTimeZoneOption(option: TimeZoneOption, index: Int) {
        launchCoroutine { selectTimeZoneOptionUseCase(option) }
    }

    fun isKeyDatesSelected(): Boolean {
        return getSelectedSportId() == SpecialSportIds.KEY_DATES.sportId
    }

    /**
     * Stores the day as its decimal string, so day 5 becomes "5". getDaySelectorState parses it
     * back with toInt().
     */
    private fun setSelectedDay(day: Int) {
        with(getFilterSet(olympicDateFilterSetId)) {
            if (filters.isEmpty()) {
                throw IllegalStateException("Make sure to initialize the filter set before updating it")
            }
            singleSelection = day.toString()
        }
    }

    /**
     * Priority: a special entry's localized label, then the sport's name, then the generic label.
     * The generic label is used when nothing is selected or the sport lookup gives no name.
     */
    private fun updateFilterButtonText() {
        val text = getSelectedSportId()?.let { sportId ->
            when (sportId) {
                SpecialSportIds.CEREMONIES.sportId -> getSpecialSportLabel(SpecialSportIds.CEREMONIES)
                SpecialSportIds.VICTORY_CEREMONIES.sportId -> getSpecialSportLabel(SpecialSportIds.VICTORY_CEREMONIES)
                SpecialSportIds.KEY_DATES.sportId -> getSpecialSportLabel(SpecialSportIds.KEY_DATES)
                else -> getBasicSport(sportId.value)?.name
            }
        } ?: getTextContentById.getText(ContentParams("schedule/landing.filterButton"))
        mutableFilterButtonText.value = text
    }

    /**
     * Loading is posted first, then replaced by the outcome. Key dates are queried in the Olympic
     * zone but mapped for display in the zone chosen by the user.
     */
    private suspend fun refreshKeyDates(olympicDate: String) {
        mutableKeyDateStates.value = UiState.Loading
        mutableKeyDateStates.value = when (val result = getKeyDates(keyDateFilter(olympicDate))) {
            is Result.Success -> UiState.Loaded(scheduleMapper.mapScheduleKeyDates(result.data, getSelectedTimeZone()))
            is Result.Error -> UiState.Error(result.error)
            is Result.Loading -> UiState.Loading
        }
    }

    // The key dates of the day, for the key dates entry of the sport list; none when they fail
    private suspend fun fetchKeyDates(olympicDate: String): List<KeyDate>? =
        (getKeyDates(keyDateFilter(olympicDate)) as? Result.Success)?.data

    /**
     * Always uses the Olympic time zone, whatever TimeZoneOption is selected.
     */
    private fun keyDateFilter(olympicDate: String) =
        KeyDateFilter(olympicDay = olympicDate, timeZone = getOlympicTimeZone().timezone)

    fun getSpecialSportLabel(specialSports: SpecialSportIds) =
        getTextContentById.getText(ContentParams(specialSports.contentId))

    /**
     * Wraps the raw selection string. The result is null when the sport filter set has no
     * selection.
     */
    private fun getSelectedSportId(): SportId? {
        return getFilterSet(sportFilterSetId).singleSelection?.let { SportId(it) }
    }

    /**
     * Looks the sport up by the raw selection. The code is null when nothing is selected or the
     * lookup finds no sport.
     */
    private fun getSelectedSportCode(): String? {
        return getFilterSet(sportFilterSetId).singleSelection?.let { sportId ->
            getBasicSport(sportId)?.code
        }
    }

    /**
     * LOCAL maps to the device's default zone, and OLYMPIC maps to the Olympic zone.
     */
    private fun getSelectedTimeZone(): TimeZone {
        return when (getSelectedTimeZoneOption(Unit)) {
            TimeZoneOption.LOCAL -> TimeZone.getDefault()
            TimeZoneOption.OLYMPIC -> getOlympicTimeZone().timezone
        }
    }

    /**
     * Adds the single-choice date filter only when none exists, but always overwrites the
     * selection. For example, with no current Olympic day and a first date of day 3, the selection
     * becomes "3"; with no dates at all it becomes "0".
     */
    fun initOlympicDateFilter() {
        with(getFilterSet(olympicDateFilterSetId)) {
            if (filters.isEmpty()) {
                filters += Filter(
                    dataSourceType = DataSourceType.DATE,
                    selectionType = FilterSelectionType.SINGLE
                )
            }

            // prioritize restoring from the current olympic date then select the first date.
            singleSelection =
                (getCurrentOlympicDate(Unit)?.day ?: getOlympicDates(Unit)?.firstOrNull()?.day ?: 0).toString()
        }
    }

    /**
     * On first use it creates the single-choice sport filter with a select-all entry and the
     * ceremony entries. On later use it only clears the selection, so the screen opens on all
     * sports.
     */
    fun initSportFilter() {
        with(getFilterSet(sportFilterSetId)) {
            // just set the filter when there is no previous filter
            if (filters.isEmpty()) {
                filters += Filter(
                    dataSourceType = DataSourceType.SPORT,
                    selectionType = FilterSelectionType.SINGLE,
                    allowSelectAll = true,
                    selectAllLabel = getTextContentById.getText(
                        ContentParams("schedule/landing.filterButton")
                    ),
                    additionalTopItems = getCeremonyEntries().filterNotNull(),
                    additionalBottomItems = getVictoryCeremonyEntries()
                )
            } else {
                // Drops a selection left by an earlier screen that shared this filter set.
                clearSingleFilter()
            }
        }
    }

    /**
     * Only the selections are cleared here. The filter definitions stay, so a new ViewModel takes
     * the clearing branch of initSportFilter.
     */
    override fun onCleared() {
        super.onCleared()

        getFilterSet(olympicDateFilterSetId).clearSingleFilter()
        getFilterSet(sportFilterSetId).clearSingleFilter()
    }

    /**
     * A single entry whose key is the victory-ceremony sport id value and whose label is
     * localized.
     */
    fun getVictoryCeremonyEntries(): List<DataSourceEntry<String>> {
        val victorySports = SpecialSportIds.VICTORY_CEREMONIES
        return listOf(
            DataSourceEntry(victorySports.sportId.value, getSpecialSportLabel(victorySports))
        )
    }

    /**
     * The second element is always null. initSportFilter removes it with filterNotNull.
     */
    fun getCeremonyEntries(): List<DataSourceEntry<String>?> {
        val ceremonySport = SpecialSportIds.CEREMONIES
        return listOf(
            DataSourceEntry(ceremonySport.sportId.value, getSpecialSportLabel(ceremonySport)),
            null
        )
    }

    /**
     * Without Olympic dates the range is day 0 to day 0. A non-numeric selection makes toInt()
     * throw NumberFormatException.
     */
    fun getDaySelectorState(): DaySelectorWidget.DaySelectorViewData {
        // The range uses the first and last cached Olympic dates in list order. The start index
        // comes from the shared date selection and is 0 when that selection is null.
        val selectedDay = getFilterSet(olympicDateFilterSetId).singleSelection

        return DaySelectorWidget.DaySelectorViewData(
            minIndex = olympicDates.firstOrNull()?.day ?: 0,
            maxIndex = olympicDates.lastOrNull()?.day ?: 0,
            startIndex = selectedDay?.toInt() ?: 0
        )
    }
}
