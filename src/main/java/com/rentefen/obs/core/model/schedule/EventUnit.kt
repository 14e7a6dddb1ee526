/*
 * Describes one unit within a phase, with optional timing, video, highlight, schedule items and
 * competitors; only id lacks a null default.
 */
package com.rentefen.obs.core.model.schedule

import com.rentefen.obs.core.model.medalstable.Competitor
import com.rentefen.obs.core.model.video.VOD
import com.rentefen.obs.core.model.video.VideoSession
import java.util.Date

data class EventUnit(
    val id: EventUnitId,
    val title: String? = null,
    var start: Date? = null,
    var end: Date? = null,
    val phase: EventPhase? = null,
    val videoSession: VideoSession? = null,
    val code: String? = null,
    val highlightVod: VOD? = null,
    val scheduleItems: List<ScheduleItem>? = null,
    val competitors: List<Competitor>? = null
)
