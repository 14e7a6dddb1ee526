/*
 * Carries just a schedule item's id and status as an update record.
 */
package com.rentefen.obs.core.model.schedule

data class ScheduleItemStatusUpdate(
    val id: ScheduleItemId,
    val status: ScheduleItemStatus
) {
    companion object {
        fun from(item: ScheduleItem): ScheduleItemStatusUpdate =
            ScheduleItemStatusUpdate(item.id, item.status)
    }
}
