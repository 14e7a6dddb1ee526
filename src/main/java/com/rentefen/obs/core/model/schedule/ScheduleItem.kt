/*
 * Models one schedule entry for a sport event. Its identity and event details are fixed at
 * construction, while start, end, status and title stay mutable so that a later copy can be merged
 * in through updateFrom. Because this is a data class, equals and hashCode include those mutable
 * fields, so an item's hash changes after an update that alters them.
 */
package com.rentefen.obs.core.model.schedule

import com.rentefen.obs.core.model.general.Athlete
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.video.VideoSession
import java.util.Date

data class ScheduleItem(
    val id: ScheduleItemId,
    var end: Date? = null,
    var start: Date? = null,
    var status: ScheduleItemStatus = ScheduleItemStatus.UNSCHEDULED,
    var title: String? = null,

    // Event details
    val eventName: String? = null,
    val eventCode: String? = null,
    val awardClass: AwardClass? = null,
    val awardSubClass: AwardSubClass? = null,
    val disciplineCode: String? = null,
    val endOffset: String? = null,
    val endType: EndOrStartType? = null,
    val order: Int? = null,

    // Schedule details
    val scheduleSession: VideoSession? = null,
    val sessionCode: String? = null,
    val startOffset: String? = null,
    val startType: EndOrStartType = EndOrStartType.UNKNOWN,
    val scheduleItemType: ScheduleItemType? = null,

    // event units
    val eventUnits: List<EventUnit>? = null,

    val athletes: List<Athlete>? = null,

    val competitionDate: Date? = null,

    val phases: List<EventPhase>? = null,
    val stages: List<EventStage>? = null,

    val hideStartDate: Boolean = false,
    val hideEndDate: Boolean = false,

    val precedingSibling: ScheduleItem? = null,

    val originalSport: Sport? = null
) {

    /**
     * False when awardClass is null or holds any value other than MEDAL.
     */
    val isMedalEvent: Boolean get() {
        return awardClass == AwardClass.MEDAL
    }

    // Copies start, status, end and title from the updated item; returns whether any of them changed
    fun updateFrom(updatedItem: ScheduleItem): Boolean {
        // Each comparison runs before its assignment, since otherwise the field would be compared
        // with its own new value. For example, an old start of null and a new start that is set
        // gives true even if the other three fields match.
        var updated = updatedItem.start != start
        start = updatedItem.start

        updated = (updatedItem.status != status) or updated
        status = updatedItem.status

        updated = (updatedItem.end != end) or updated
        end = updatedItem.end

        updated = (updatedItem.title != title) or updated
        title = updatedItem.title

        return updated
    }
}
