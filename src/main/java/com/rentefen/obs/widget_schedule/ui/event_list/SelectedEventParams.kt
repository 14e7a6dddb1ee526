/*
 * Identifies a chosen event by an optional video session, event unit and phase, plus whether the
 * session has a stream; fromScheduleItem builds one from a schedule row.
 */
package com.rentefen.obs.widget_schedule.ui.event_list

import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.widget_schedule.data.model.ScheduleItemViewData

/**
 * Contains info to identify a simplified event unit (id + phase) or a verification stream (session id).
 */
data class SelectedEventParams(
    val videoSessionId: VideoSessionId?,
    val eventUnitId: EventUnitId?,
    val phaseId: PhaseId?,
    val sessionHasStream: Boolean
) {

    companion object {
        /**
         * Create SelectedEventParams from ScheduleItemViewData
         */
        fun fromScheduleItem(viewData: ScheduleItemViewData): SelectedEventParams {
            // For an in-progress row, eventUnitId and phaseId are null, so only videoSessionId and
            // sessionHasStream identify it; otherwise the row's eventId and phaseId are passed.
            return SelectedEventParams(
                videoSessionId = viewData.videoSessionId,
                eventUnitId = if (viewData.isInProgress) null else viewData.eventId,
                phaseId = if (viewData.isInProgress) null else viewData.phaseId,
                sessionHasStream = viewData.hasSessionStream
            )
        }

    }
}
