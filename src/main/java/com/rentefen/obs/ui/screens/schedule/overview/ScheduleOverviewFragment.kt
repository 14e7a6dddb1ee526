/*
 * Renders the schedule overview: a time-zone header, a day selector, a filter button and one list
 * that shows either key dates or sports. onViewCreated wires each widget to the view model's
 * LiveData, so user actions such as changing day, pulling to refresh or choosing a time zone call
 * into the view model, and the resulting states are drawn by the observer methods. Which list is
 * shown is decided once per view creation. Each navigation away first records the target screen
 * with navigateTo and any analytics event, then navigates.
 */
package com.rentefen.obs.ui.screens.schedule.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commonui.extensions.hide
import com.rentefen.obs.commonui.extensions.show
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.util.TimeUtils
import com.rentefen.obs.core.model.general.SpecialSportIds
import com.rentefen.obs.core.model.settings.TimeZoneOption
import com.rentefen.obs.databinding.FragmentMainScheduleBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_schedule.data.model.viewstates.ScheduleSportItemViewData
import com.rentefen.obs.widget_schedule.ui.keydates.KeyDateAdapter
import com.rentefen.obs.widget_schedule.ui.keydates.ViewData
import com.rentefen.obs.widget_schedule.ui.keydates.LoadingViewData
import com.rentefen.obs.widget_schedule.ui.overview.LiveMode
import com.rentefen.obs.widget_schedule.ui.overview.LocationTimeWidget
import com.rentefen.obs.widget_schedule.ui.overview.SchedulePageHeaderWidget
import com.rentefen.obs.widget_schedule.ui.sport_list.SportListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.TimeZone

class ScheduleOverviewFragment : BaseFragment<FragmentMainScheduleBinding>(FragmentMainScheduleBinding::inflate) {

    /**
     * Set in onPause and cleared in onResume, so only a resume that follows a pause reloads the
     * sessions; the first resume after creation does not.
     */
    private var wasPaused = false
    override val menuActions: List<ToolbarOption> = listOf(ToolbarOption.MAIN)
    override val screenId = ScreenNames.scheduleOverview

    private val viewModel: ScheduleOverviewViewModel by viewModel()

    private val keyDatesAdapter by lazy { KeyDateAdapter() }
    /**
     * Created with an empty list when the fragment is constructed; rows arrive only through
     * setItems and updateItems from the state observers.
     */
    private val sportListAdapter = SportListAdapter(emptyList()) { onSportSelected(it) }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()

        // Reloads the day the selector currently shows, so it relies on the binding still being
        // attached at resume.
        if (wasPaused) {
            wasPaused = false
            viewModel.loadSessionsForDay(binding.scheduleDaySelector.currentIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader()
        setupDaySelector()
        setupFilter()
        setupSchedule()

        // Re-selects the current day with the second argument set to true and refreshes
        // disaster-recovery mode; the spinner stops only when either list observer receives a
        // Loaded state.
        pullToRefreshLayout?.setOnRefreshListener {
            viewModel.selectOlympicDate(binding.scheduleDaySelector.currentIndex, true)
            viewModel.refreshDisasterRecoveryMode()
            trackPullToRefresh()
        }
        binding.overviewAppBar.addOnOffsetChangedListener(::onAppBarOffsetChanged)

        // The first day request runs only while isCreated is true and then clears it, so a
        // recreated view does not request the day again.
        if (isCreated) {
            isCreated = false
            viewModel.selectOlympicDate(binding.scheduleDaySelector.currentIndex)
        }

        observeHideSchedule()
    }

    private fun setupDaySelector() {
        binding.scheduleDaySelector.setViewData(viewModel.getDaySelectorState())
        binding.scheduleDaySelector.setOnDayConfirmListener(::onDaySelected)
        binding.scheduleDaySelector.setOnDayChangeListener(::onDayChanged)
    }

    private fun setupHeader() {
        binding.headerWidget.setLiveMode(LiveMode.LIVE)
        binding.headerWidget.setListener(::onTimeZoneSelected)
        viewModel.getHeaderState().observe(viewLifecycleOwner, ::onHeaderChanged)
    }

    private fun setupSchedule() {
        // Read once here: both the chosen adapter and the flag captured by the pageStates observer
        // stay fixed until the view is created again.
        val isKeyDatesSelected = viewModel.isKeyDatesSelected()
        binding.sportsRecyclerView.adapter = if (isKeyDatesSelected) {
            keyDatesAdapter
        } else {
            sportListAdapter
        }
        // The medal header belongs to the sport list only.
        binding.medalIndicatorheader.root.isVisible = !isKeyDatesSelected
        viewModel.pageStates.observe(viewLifecycleOwner) {
            onScheduleStateChanged(isKeyDatesSelected, it)
        }
        viewModel.keyDateStates.observe(viewLifecycleOwner, ::onKeyDatesStateChanged)
        viewModel.sessionStates.observe(viewLifecycleOwner, ::onUpdatedItems)
    }

    private fun setupFilter() {
        binding.filterButton.setup()
        binding.filterButton.setOnClickListener(::onFilterClick)
        viewModel.filterButtonText.observe(viewLifecycleOwner, ::updateFilterLabel)
    }

    private fun observeHideSchedule() {
        viewModel.isScheduleHidden.observe(viewLifecycleOwner, ::onHideScheduleChanged)
    }

    private fun onFilterClick(@Suppress("UNUSED_PARAMETER") view: View) {
        trackEvent("select", "widget_filter_cta")
        navigateTo(ScreenNames.filterList.value)
        findNavController().navigate(
                NavGraphDirections.actionFilter(viewModel.sportFilterSetId)
        )
    }

    private fun updateFilterLabel(title: String) {
        binding.filterButton.setLabel(title)
    }

    /**
     * The KEY_DATES special id opens the key dates screen, and any other sport opens its event
     * list; a null sportId is tracked as an empty string.
     */
    private fun onSportSelected(item: ScheduleSportItemViewData) {
        val directions =
                if (item.sportId == SpecialSportIds.KEY_DATES.sportId) {
                    NavGraphDirections.actionScheduleKeyDates()
                } else {
                    NavGraphDirections.actionScheduleEventListForSportAndDay(item.sportId)
                }
        trackEvent("select",
                   "widget_schedule_sport_list",
                   "sport_id" to item.sportId?.value.orEmpty())
        navigateTo(ScreenNames.scheduleDetails.value)
        findNavController().navigate(directions)
    }

    /**
     * Confirming a day does not load it; it opens the filter screen for the date filter set.
     */
    private fun onDaySelected(position: Int) {
        trackEvent("day_filter", "widget_schedule_day_selector")
        navigateTo(ScreenNames.filterList.value)
        findNavController().navigate(
                NavGraphDirections.actionFilter(
                        viewModel.olympicDateFilterSetId
                )
        )
    }

    /**
     * Compares against the index before the view model updates it. From index 5, a new index of 4
     * is tracked as "prev" and 6 as "next"; an equal index also counts as "next".
     */
    private fun onDayChanged(newIndex: Int) {
        trackEvent(
                if (newIndex < binding.scheduleDaySelector.currentIndex) "prev"
                else "next",
                "widget_schedule_day_selector")
        viewModel.selectOlympicDate(newIndex)
    }

    /**
     * Builds two time rows. The local row uses the device default zone with no label. The Olympic
     * row uses the view model's zone with its name prefix stripped. Only the row whose option
     * matches the header's selected option is marked selected.
     */
    private fun onHeaderChanged(headerViewData: SchedulePageHeaderWidget.SchedulePageHeaderViewData) {
        binding.headerWidget.viewData = headerViewData
        val olympicTimesZone = viewModel.getOlympicTimeZone()
        viewModel.getSessionInfo()
        val localTimeViewData = LocationTimeWidget.LocationTimeWidgetViewData(TimeZone.getDefault(),
                                                            null,
                                                            TimeZoneOption.LOCAL,
                                                            headerViewData.selectedTimeZoneOption == TimeZoneOption.LOCAL)
        val olympicTimeViewData = LocationTimeWidget.LocationTimeWidgetViewData(olympicTimesZone.timezone,
                                                              TimeUtils.stripTimeZonePrefix(olympicTimesZone.name),
                                                              TimeZoneOption.OLYMPIC,
                                                              headerViewData.selectedTimeZoneOption == TimeZoneOption.OLYMPIC)
        binding.headerWidget.setLocationTimes(localTimeViewData, olympicTimeViewData, null)
    }

    private fun onTimeZoneSelected(currentTimeZoneOption: TimeZoneOption) {
        trackEvent(
                if (currentTimeZoneOption == TimeZoneOption.LOCAL) "user_timezone"
                else "olympic_timezone",
                "widget_timezone_selector")
        // Passes the current day index along so the view model can apply the new zone to the day
        // being shown.
        viewModel.selectTimeZoneOption(currentTimeZoneOption, binding.scheduleDaySelector.currentIndex)
    }

    private fun onScheduleStateChanged(isKeyDatesSelected: Boolean,
                                       state: UiState<List<ScheduleSportItemViewData>>) {
        // In key dates mode these states are ignored, because keyDateStates drives the list.
        if (isKeyDatesSelected) return

        when (state) {
            UiState.Loading -> {
                // Clears the old rows so stale sports are not shown under the spinner.
                binding.progressBar.show()
                binding.emptyScheduleSessions.hide()
                sportListAdapter.setItems(emptyList())
            }
            is UiState.Error -> {
                binding.progressBar.hide()
                binding.emptyScheduleSessions.show()
                showError(state.error)
            }
            is UiState.Loaded -> {
                binding.progressBar.hide()
                // The empty message appears only when the loaded list has no items.
                binding.emptyScheduleSessions.isVisible = state.data.isEmpty()
                pullToRefreshLayout?.stopRefreshing()
                sportListAdapter.setItems(state.data)
                // Replays the list's layout animation over the new rows, then records the update.
                binding.sportsRecyclerView.scheduleLayoutAnimation()
                recordUpdate()
            }
            else -> {
            }
        }
    }

    private fun onKeyDatesStateChanged(state: UiState<List<ViewData>>) {
        when (state) {
            // A single loading placeholder row stands in for the key dates until they arrive.
            UiState.Loading -> keyDatesAdapter.setItems(listOf(LoadingViewData))
            is UiState.Error -> {
                // Clears the key dates list before the error is shown.
                keyDatesAdapter.setItems(emptyList())
                showError(state.error)
            }
            is UiState.Loaded -> {
                pullToRefreshLayout?.stopRefreshing()
                keyDatesAdapter.setItems(state.data)
            }
        }
    }

    private fun onUpdatedItems(updatedItems: List<ScheduleSportItemViewData>) {
        // An empty list is ignored, so it never reaches updateItems and leaves the current rows
        // untouched.
        if (updatedItems.isNotEmpty()) {
            sportListAdapter.updateItems(updatedItems)
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The refresh layout intercepts touches only when the app bar is fully expanded. At offset
        // 0 a pull starts a refresh, while at an offset of -120, partly collapsed, the gesture
        // stays with the scrolling content.
        pullToRefreshLayout?.setShouldInterceptEvent(verticalOffset == 0)
    }

    private fun onHideScheduleChanged(hideSchedule: Boolean) {
        // Exactly one of the content and the empty placeholder is visible at a time.
        binding.content.isVisible = !hideSchedule
        binding.scheduleEmpty.isVisible = hideSchedule
    }
}
