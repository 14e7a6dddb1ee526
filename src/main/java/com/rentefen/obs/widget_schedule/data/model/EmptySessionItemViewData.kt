/*
 * Row holding only a video session id and its time display data, with no item details.
 */
package com.rentefen.obs.widget_schedule.data.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.video.VideoSessionId

data class EmptySessionItemViewData(
    val videoSessionId: VideoSessionId,
    val scheduleTimeViewData: ScheduleTimeViewData
) : OptionalIndexedItem()
