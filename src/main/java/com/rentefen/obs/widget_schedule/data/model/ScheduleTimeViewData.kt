/*
 * Formatted start and end times, with flags for hiding them.
 */
package com.rentefen.obs.widget_schedule.data.model

data class ScheduleTimeViewData(
    val startTime: String,
    val endTime: String,
    val hideStartTime: Boolean = false,
    val hideEndTime: Boolean = false,
    val showToFollowLabel: Boolean = false
){
    /**
     * Ignores hideEndTime, so a visible start with a hidden end still returns true.
     */
    val isShowingTimes: Boolean
        get() = !hideStartTime && !showToFollowLabel
}
