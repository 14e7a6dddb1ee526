/*
 * Shows the schedule for one sport as a day-paged event list, and turns the list's callbacks into
 * navigation, calendar dialogs and tracking events. onViewCreated builds the day selector, passes
 * the navigation sportId to the view model and wires the adapter. It then observes four LiveData
 * streams: sport data sets the title and the code used for results, the UI state fills or replaces
 * the adapter items, and the item and session lists are pushed into the adapter separately.
 * Pull-to-refresh and returning from a pause both reload the selected day.
 */
package com.rentefen.obs.ui.screens.schedule.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.NavGraphDirections
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.commonui.calendardialog.CalendarDialog
import com.rentefen.obs.commonui.custom_swipe_refresh.bindRefreshInterception
import com.rentefen.obs.commonui.extensions.showToast
import com.rentefen.obs.commonui.loading.EmptyState
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.video.VideoPlayerArgs
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId
import com.rentefen.obs.databinding.FragmentScheduleEventListBinding
import com.rentefen.obs.ui.base.UiState
import com.rentefen.obs.util.tracking.ScreenNames
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData
import com.rentefen.obs.widget_schedule.data.model.SessionItemViewData
import com.rentefen.obs.widget_schedule.ui.event_list.EventListListener
import com.rentefen.obs.widget_schedule.ui.event_list.SelectedEventParams
import com.rentefen.obs.widget_schedule.ui.event_list.detail.EventDetailAdapter
import com.rentefen.obs.widget_schedule.ui.event_list.detail.viewholders.ScheduleActionViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleDetailsFragment :
    BaseFragment<FragmentScheduleEventListBinding>(FragmentScheduleEventListBinding::inflate) {

    private val args: ScheduleDetailsFragmentArgs by navArgs()
    private val viewModel: ScheduleDetailsViewModel by viewModel()

    private val adapter =
        EventDetailAdapter()

    override val menuActions: List<ToolbarOption> get() = navigationActions

    override val screenId = ScreenNames.scheduleDetails

    /**
     * Set on every pause and cleared on the next resume, so the day reloads whenever the screen
     * comes back but not on the first resume after creation.
     */
    private var shouldRefresh = false

    /**
     * Holds the sportCode from the latest sport data; it stays empty until sportViewData emits,
     * and is sent as the sport argument when results are opened.
     */
    private var selectedVideoId = ""

    override fun onPause() {
        super.onPause()
        shouldRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) {
            shouldRefresh = false
            viewModel.reloadSelectedDay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDayTabs()

        viewModel.selectSport(args.sportId)

        setupEventList()

        pullToRefreshLayout?.setOnRefreshListener {
            // Re-selects the day the selector currently shows, passing true, whereas a page change
            // calls selectDay with the index only.
            viewModel.selectDay(binding.scheduleDaySelector.currentIndex, true)
            trackPullToRefresh()
        }

        with(viewModel) {
            sportViewData.observe(viewLifecycleOwner, ::onVideoSelected)
            scheduleItemsState.observe(viewLifecycleOwner, ::onViewStateChanged)
            scheduleViewData.observe(viewLifecycleOwner, ::onItemsUpdated)
            sessionViewData.observe(viewLifecycleOwner, ::onSessionsUpdated)
        }
    }

    private fun setupDayTabs() {
        // The selector's first state is read from the view model directly, before any observer is
        // attached.
        binding.scheduleDaySelector.setViewData(viewModel.getDaySelectorState())
        binding.scheduleDaySelector.setOnDayConfirmListener { index ->
           onDayTabSelected(index)
        }
        binding.scheduleDaySelector.setOnDayChangeListener { index ->
            onDayPageChanged(index)
        }
    }

    private fun onDayPageChanged(index: Int) {
        viewModel.selectDay(index)
        // Compares the new index with the selector's currentIndex: index 2 against 3 gives "prev",
        // and an equal index such as 3 against 3 gives "next".
        val action =
            if (index < binding.scheduleDaySelector.currentIndex) "prev" else "next"
        trackEvent(action, "widget_schedule_day_selector")
    }

    /**
     * Confirming a tab does not change the day here; it records the filter screen name and opens
     * the filter destination with the view model's filterSetId.
     */
    private fun onDayTabSelected(index: Int) {
        trackEvent("day_filter", "widget_schedule_day_selector")
        navigateTo(ScreenNames.filterList.value)
        findNavController().navigate(NavGraphDirections.actionFilter(viewModel.filterSetId))
    }

    private fun onVideoSelected(data: ScheduleDetailsViewModel.ScheduleSportViewData) {
        setTitle(data.name)
        selectedVideoId = data.sportCode
    }

    /**
     * Loading replaces the whole list with a single EmptyState entry. Loaded stops the spinner,
     * swaps in the data, replays the layout animation and calls recordUpdate. Error stops the
     * spinner and shows the error but leaves the current items in place.
     */
    private fun onViewStateChanged(state: UiState<List<OptionalIndexedItem>>) {
        when (state) {
            UiState.Loading -> adapter.items = listOf(EmptyState)
            is UiState.Loaded<*> -> {
                pullToRefreshLayout?.stopRefreshing()
                // Loaded is matched with a star projection, so the data is cast back to the list
                // type this observer expects.
                adapter.items = state.data as List<OptionalIndexedItem>
                binding.eventList.scheduleLayoutAnimation()
                recordUpdate()
            }
            is UiState.Error -> {
                pullToRefreshLayout?.stopRefreshing()
                showError(state.error)
            }
        }
    }

    /**
     * Schedule items and sessions reach the adapter through their own update calls, apart from the
     * indexed list set in onViewStateChanged.
     */
    private fun onItemsUpdated(scheduleData: List<ScheduleItemViewData>) {
        adapter.updateScheduleItems(scheduleData)
    }

    private fun onSessionsUpdated(sessionData: List<SessionItemViewData>) {
        adapter.updateSessions(sessionData)
    }

    private fun setupEventList() {
        binding.eventList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setClickListener(object : ScheduleActionViewHolder.LiveListener {
            // isActive becomes hasStream, so an inactive live session opens the player with
            // sportDataOnly set.
            override fun onLiveClicked(videoSessionId: String, isActive: Boolean) {
                trackEvent("live_session", "widget_schedule_item_list")
                playVideo(VideoSessionId(videoSessionId), hasStream = isActive)
            }
        })

        // Only the session code arrives here; the matching session is looked up in the adapter's
        // current items.
        adapter.setToggleListener { sessionCode ->
            onReminderRequested(sessionCode)
        }

        adapter.setRemoveListener(object : ScheduleActionViewHolder.ReplayListener {
            override fun onReplayClicked(sessionId: String) {
                trackEvent("replay", "widget_schedule_item_list")
                // Replays always pass hasStream true, so the player never opens in sport-data-only
                // mode from this path.
                playVideo(VideoSessionId(sessionId), hasStream = true)
            }
        })
        // Each reminder result scrolls to its session and shows the result's message as a toast.
        viewModel.reminderResult.observe(viewLifecycleOwner, ::scrollToRequestedSession)

        adapter.setCallback(object : EventListListener {
            override fun onLoadingChanged(isExpanded: Boolean) {
                val state = if (isExpanded) "open" else "close"
                trackEvent("expand", "widget_schedule_item_list", "state" to state)
            }

            override fun onItemClicked(viewData: ScheduleItemViewData) {
                trackEvent("item_reminder", "widget_schedule_item_list")
                // itemTitle must be non-null, since !! throws otherwise; missing start or end
                // times become empty strings and missing milliseconds become 0.
                CalendarDialog.show(
                    CalendarDialog.CalendarInfo(
                        viewData.scheduleTimeViewData?.startTime.orEmpty(),
                        viewData.scheduleTimeViewData?.endTime.orEmpty(),
                        viewData.itemTitle!!,
                        stage = "",
                        startTimeMs = viewData.startTimeMs ?: 0,
                        endTimeMs = viewData.endTimeMs ?: 0,
                    ),
                    parentFragmentManager,
                )
            }

            override fun onEventSelected(params: SelectedEventParams) {
                trackEvent("replay", "widget_schedule_item_list")
                playVideo(
                    videoSessionId = params.videoSessionId,
                    eventUnitId = params.eventUnitId,
                    phaseId = params.phaseId,
                    hasStream = params.sessionHasStream,
                )
            }

            override fun onSessionClicked(vodId: String) {
                trackEvent("highlight", "widget_schedule_item_list")
                navigateTo(ScreenNames.videoPlayer.value)
                // Highlights open the player by VodId directly, without going through playVideo.
                findNavController().navigate(NavGraphDirections.actionVideoPlayer(VideoPlayerArgs(vodId = VodId(vodId))))
            }

            // Makes the same playVideo call as onEventSelected; only the tracking label differs.
            override fun onEventDetailsRequested(params: SelectedEventParams) {
                trackEvent("live_item", "widget_schedule_item_list")
                playVideo(
                    videoSessionId = params.videoSessionId,
                    eventUnitId = params.eventUnitId,
                    phaseId = params.phaseId,
                    hasStream = params.sessionHasStream,
                )
            }

            override fun onEventLinksClicked(eventCode: String?, name: String?, icon: String?, desc: String?) {
                trackEvent("results", "widget_schedule_item_list")
                navigateTo(ScreenNames.sportResults.value)
                // name, icon and desc are wrapped as VideoSessionId, EventUnitId and PhaseId only
                // when non-null, so a null stays null; the sport argument is empty if sport data
                // has not arrived yet.
                findNavController().navigate(
                    NavGraphDirections.actionWebviewResults(
                        "navigation/results",
                        selectedVideoId,
                        eventCode,
                        name?.let(::VideoSessionId),
                        icon?.let(::EventUnitId),
                        desc?.let(::PhaseId)
                    )
                )
            }
        })

        // The adapter is attached only after every listener has been set on it.
        binding.eventList.adapter = adapter

        binding.eventList.bindRefreshInterception(pullToRefreshLayout)
    }

    /**
     * Navigates only when videoSessionId is non-null; a null id does nothing, not even a
     * screen-name record.
     */
    private fun playVideo(videoSessionId: VideoSessionId?, eventUnitId: EventUnitId? = null, phaseId: PhaseId? = null, hasStream: Boolean) {
        videoSessionId?.let {
            navigateTo(ScreenNames.videoPlayer.value)
            // hasStream false opens the player with sportDataOnly true, and the other way round.
            findNavController().navigate(
                NavGraphDirections.actionVideoPlayer(
                    VideoPlayerArgs(
                        videoSessionId = videoSessionId,
                        eventUnitId = eventUnitId,
                        phaseId = phaseId,
                        sportDataOnly = !hasStream
                    )
                )
            )
        }
    }

    private fun onReminderRequested(sessionCode: String) {
        trackEvent("session_reminder", "widget_schedule_item_list")
        // Returns without showing a dialog when no SessionItemViewData in the current items has
        // this code.
        val currentItem = adapter.items.firstOrNull {
            it is SessionItemViewData && it.sessionCode == sessionCode
        } as? SessionItemViewData ?: return
        addReminder(currentItem)
    }

    private fun addReminder(item: SessionItemViewData) = showReminderDialog(item)

    private fun showReminderDialog(item: SessionItemViewData) {
        // A missing start or end time is shown as "--" and a missing title as an empty string;
        // once the dialog's listener fires, the list scrolls back to the session.
        CalendarDialog.show(
            calendarInfo = CalendarDialog.CalendarInfo(
                startTime = item.startTime ?: "--",
                endTime = item.endTime ?: "--",
                title = item.title ?: "",
                startTimeMs = item.startTimeMs,
                endTimeMs = item.endTimeMs,
                stage = "",
            ),
            fragmentManager = parentFragmentManager,
            listener = {
                scrollToSession(item)
            },
        )
    }

    private fun scrollToSession(item: SessionItemViewData) {
        // indexOfFirst gives -1 when the session is no longer among the items, and that value goes
        // straight to scrollToPosition.
        val position =
            adapter.items.indexOfFirst { it is SessionItemViewData && it.sessionCode == item.sessionCode }
        binding.eventList.scrollToPosition(position)
    }

    private fun scrollToRequestedSession(result: ScheduleDetailsViewModel.ReminderNotificationResult) {
        val position =
            adapter.items.indexOfFirst { it is SessionItemViewData && it.sessionCode == result.sessionCode }
        binding.eventList.scrollToPosition(position)
        showToast(result.message, 0)
    }

    companion object {
        /**
         * menuActions returns this shared list, so the toolbar offers only the back action.
         */
        private val navigationActions = listOf(ToolbarOption.BACK)
    }
}
