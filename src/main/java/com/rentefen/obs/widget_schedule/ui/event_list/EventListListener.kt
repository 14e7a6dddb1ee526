/*
 * Callbacks the event list sends to its host: item and session clicks, event selection or detail
 * requests as SelectedEventParams, link taps with optional ids, and loading changes.
 */
package com.rentefen.obs.widget_schedule.ui.event_list

import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData

interface EventListListener {
    fun onItemClicked(item: ScheduleItemViewData)
    fun onEventSelected(params: SelectedEventParams)
    fun onSessionClicked(videoSessionId: String)
    fun onEventDetailsRequested(params: SelectedEventParams)
    fun onEventLinksClicked(medalEventId: String?, medalEventPhaseId: String?, eventUnitLongId: String?, eventPhaseLongId: String?)
    fun onLoadingChanged(isLoading: Boolean)
}
