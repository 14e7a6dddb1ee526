/*
 * Holds the title, location and schedule time for one key-date event row.
 */
package com.rentefen.obs.widget_schedule.ui.keydates

import com.rentefen.obs.widget_schedule.data.model.ScheduleTimeViewData

internal data class KeyDateItemViewData(
    val title: String,
    val location: String,
    val scheduleTimeViewData: ScheduleTimeViewData
) : ViewData()
