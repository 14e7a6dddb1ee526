/*
 * Session row state whose live, scheduled and finished flags are mutable while every other field
 * is fixed.
 */
package com.rentefen.obs.widget_schedule.data.model

import com.rentefen.obs.commoncode.util.lists.OptionalIndexedItem
import com.rentefen.obs.core.model.video.VideoSessionId

data class SessionItemViewData(
    val title: String? = null,
    var isLive: Boolean = false,
    var isScheduled: Boolean = false,
    var isFinished: Boolean = false,
    val videoSessionId: VideoSessionId,
    val hasSessionStream: Boolean = true,
    val sessionCode: String? = null,
    val fieldOfPlay: String? = null,
    val startTimeMs: Long = 0L,
    val endTimeMs: Long = 0L,
    val startTime: String? = null,
    val endTime: String? = null,
    val showReplayWhenFinished: Boolean = false
) : OptionalIndexedItem(){

    /**
     * Copies only the three state flags from src and leaves the id, times and titles unchanged.
     * These flags take part in equals, so the row's equality can change after the copy.
     */
    fun copyStateFrom(src: SessionItemViewData) {
        isLive = src.isLive
        isScheduled = src.isScheduled
        isFinished = src.isFinished
    }
}
