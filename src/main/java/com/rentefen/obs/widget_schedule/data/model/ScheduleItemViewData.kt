/*
 * Holds the display state of one schedule item and derives status groupings from its mutable
 * status. Only status and resultsButtonExpanded are var, so copyStatus can update an existing row
 * in place. Both fields take part in the data-class equals and hashCode, so changing either one
 * also changes equality. Nearly every other field is nullable or has a default, so a row can be
 * built from just a scheduleItemId.
 */
package com.rentefen.obs.widget_schedule.data.model

import com.rentefen.obs.commonui.competitors.model.CompetitorViewData
import com.rentefen.obs.commonui.competitors.model.CompetitorViewMode
import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.general.SportId
import com.rentefen.obs.core.model.schedule.EventUnitId
import com.rentefen.obs.core.model.schedule.PhaseId
import com.rentefen.obs.core.model.schedule.ScheduleItemId
import com.rentefen.obs.core.model.schedule.ScheduleItemStatus
import com.rentefen.obs.core.model.schedule.ScheduleItemType
import com.rentefen.obs.core.model.video.VideoSessionId
import com.rentefen.obs.core.model.video.VodId

data class ScheduleItemViewData (
    val eventId: EventUnitId? = null,
    val scheduleItemId: ScheduleItemId,
    val phaseId: PhaseId? = null,
    val eventCode: String? = null,
    val countryCodes: List<String>? = null,
    val athleteNames: List<String>? = null,
    val itemTitle: String? = null,
    var status: ScheduleItemStatus = ScheduleItemStatus.UNSCHEDULED,
    val isMedalEvent: Boolean = false,
    val favoritesCountryCodes: List<String>? = null,
    val competitorViewMode: CompetitorViewMode = CompetitorViewMode.NONE,
    val startTimeMs: Long? = null,
    val endTimeMs: Long? = null,
    val videoSessionId: VideoSessionId? = null,
    val competitorsViewData: List<CompetitorViewData>? = null,
    val sportId: SportId? = null,
    val highlightVodId: VodId? = null,
    var resultsButtonExpanded: Boolean = false,
    val scheduleItemType: ScheduleItemType? = null,
    val hasSessionStream: Boolean = true,
    val showStatusString: Boolean = false,
    val scheduleTimeViewData: ScheduleTimeViewData? = null,
    val raceDataOnly: Boolean = false
) : OptionalIndexedItem() {

    /**
     * True for RUNNING, GETTING_READY, SCHEDULED_BREAK or INTERRUPTED; the default UNSCHEDULED
     * gives false.
     */
    val isInProgress: Boolean get() =
        status == ScheduleItemStatus.RUNNING ||
                status == ScheduleItemStatus.GETTING_READY ||
                status == ScheduleItemStatus.SCHEDULED_BREAK ||
                status == ScheduleItemStatus.INTERRUPTED

    /**
     * RESCHEDULED counts here and also in isDisrupted, so one item can be both scheduled and
     * disrupted.
     */
    val isScheduled: Boolean get() =
        status == ScheduleItemStatus.SCHEDULED ||
                status == ScheduleItemStatus.RESCHEDULED

    val isSport: Boolean get() = scheduleItemType == ScheduleItemType.SPORT

    val isUndefined: Boolean get() = status == ScheduleItemStatus.UNDEFINED

    /**
     * Overwrites only status from src; every other field, including resultsButtonExpanded, stays
     * as it is.
     */
    fun copyStatus(src: ScheduleItemViewData) {
        status = src.status
    }

    /**
     * Builds a new list on each read; true for CANCELLED, DELAYED, POSTPONED or RESCHEDULED.
     */
    val isDisrupted: Boolean get() {
        return status in listOf(
            ScheduleItemStatus.CANCELLED,
            ScheduleItemStatus.DELAYED,
            ScheduleItemStatus.POSTPONED,
            ScheduleItemStatus.RESCHEDULED
        )
    }

    /**
     * True when either phaseId or eventId is set; false only when both are null.
     */
    val hasSessionOrEvent: Boolean get() {
        return phaseId != null || eventId != null
    }

    val isFinished: Boolean get() = status == ScheduleItemStatus.FINISHED
}
