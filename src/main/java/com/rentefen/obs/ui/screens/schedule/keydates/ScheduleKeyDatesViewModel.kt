/*
 * Loads the key dates for one chosen day and exposes them as UI state. The date list is read once
 * at construction. selectDate maps a day number to its date string, stores the number as the
 * filter set's single selection and starts getKeyDates. getKeyDates sends its request in the
 * Olympic time zone but maps the results in the zone the user picked, then publishes Loading,
 * Loaded or Error through result. getDaySelection reads the stored selection back, so the picker
 * reopens on the last chosen day.
 */
package com.rentefen.obs.ui.screens.schedule.keydates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rentefen.obs.commonui.dayselector.DaySelectorWidget
import com.rentefen.obs.commonui.extensions.launch
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.filter.constants.FilterablePage
import com.rentefen.obs.core.model.internalapp.filters.KeyDateFilter
import com.rentefen.obs.core.model.settings.OlympicDate
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.core.usecase.appsettings.GetOlympicDatesUseCase
import com.rentefen.obs.core.usecase.appsettings.GetOlympicTimeZoneUseCase
import com.rentefen.obs.core.usecase.filter.GetFilterSet
import com.rentefen.obs.core.usecase.internalapp.keydates.GetKeyDates
import com.rentefen.obs.core.usecase.schedule.GetTimeZoneOptionUseCase
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.widget_schedule.ui.keydates.ViewData
import com.rentefen.obs.widget_schedule.util.ScheduleMapper
import timber.log.Timber
import java.util.TimeZone

class ScheduleKeyDatesViewModel(
    getOlympicDates: GetOlympicDatesUseCase,
    private val filterSetUseCase: GetFilterSet,
    private val keyDatesUseCase: GetKeyDates,
    private val selectedTimeZoneOptionUseCase: GetTimeZoneOptionUseCase,
    private val olympicTimeZoneUseCase: GetOlympicTimeZoneUseCase,
    private val scheduleMapper: ScheduleMapper
) : ViewModel() {

    /**
     * Read once when the view model is created. A null result becomes an empty list, and then
     * every selectDate returns early.
     */
    private val olympicDates: List<OlympicDate> = getOlympicDates(Unit) ?: emptyList()
    private val mutableState = MutableLiveData<UiState<List<ViewData>>>()
    private val liveState: LiveData<UiState<List<ViewData>>> = mutableState

    /**
     * The same id is used to read and write the day selection, and the fragment passes it to
     * navigation.
     */
    val filterSetId = FilterablePage.SCHEDULE_LANDING_OLYMPIC_DATE.filterSetId

    fun getKeyDates(olympicDateString: String) {
        launch {
            // Loading is posted before the request, so the list shows its placeholder even when
            // the use case returns Success or Error directly.
            mutableState.value = UiState.Loading
            val filter = KeyDateFilter(
                olympicDay = olympicDateString,
                timeZone = olympicTimeZoneUseCase(Unit).timezone
            )
            when (val response = keyDatesUseCase(filter)) {
                is Result.Loading -> {
                    mutableState.value = UiState.Loading
                }

                is Result.Success -> mutableState.value = UiState.Loaded(
                    scheduleMapper.mapScheduleKeyDates(
                        response.data,
                        timeZone = resolveTimeZone()
                    )
                )

                is Result.Error -> mutableState.value = UiState.Error(response.error)
            }
        }
    }

    /**
     * Without Olympic dates the range is day 0 to day 0.
     */
    fun getDaySelection(): DaySelectorWidget.DaySelectorViewData {
        // The selection is stored as a string: null falls back to 0, and "5" becomes currentIndex
        // 5. Start and end are the day numbers of the first and last list entries, so the list
        // order sets the range.
        val singleSelection = filterSetUseCase(filterSetId).singleSelection
        return DaySelectorWidget.DaySelectorViewData(
            /* start= */ olympicDates.firstOrNull()?.day ?: 0,
            /* end= */ olympicDates.lastOrNull()?.day ?: 0,
            /* currentIndex= */ if (singleSelection == null) 0 else singleSelection.toInt()
        )
    }

    val result: LiveData<UiState<List<ViewData>>>
        get() = liveState

    /**
     * LOCAL uses the device's default zone. OLYMPIC uses the same zone that getKeyDates sends in
     * its filter.
     */
    private fun resolveTimeZone(): TimeZone = when (selectedTimeZoneOptionUseCase(Unit)) {
        TimeZoneOption.LOCAL -> TimeZone.getDefault()
        TimeZoneOption.OLYMPIC -> olympicTimeZoneUseCase(Unit).timezone
    }

    fun selectDate(index: Int) {
        // The index is matched against day numbers, not list positions. With days 3 to 10, index 5
        // finds the entry whose day is 5. If nothing matches, the method logs and returns without
        // storing or loading anything, so the list keeps its current state.
        val dateString = olympicDates.find { it.day == index }?.dateString
        if (dateString == null) {
            Timber.d("No olympic date found for index: $index")
            return
        }
        // The day is stored before loading, so a later getDaySelection reopens on it.
        updateFilterSelection(index)
        getKeyDates(dateString)
    }

    fun updateFilterSelection(index: Int) {
        filterSetUseCase(filterSetId).apply {
            // Throws IllegalStateException when the filter set has no filters. Otherwise the index
            // is written as a string, the form that getDaySelection parses back.
            if (filters.isEmpty()) error("Make sure to initialize the filter set before updating it")
            singleSelection = index.toString()
        }
    }
}
