/*
 * Holds optional session ids, a sport mode and an item id for selecting schedule items.
 */
package com.rentefen.obs.core.model.schedule

import com.rentefen.obs.core.model.video.VideoSessionId

data class ScheduleItemFilter(
    val sessionIds: List<VideoSessionId>? = null,
    val mode: ScheduleItemSportMode? = null,
    val itemId: ScheduleItemId? = null,
)
