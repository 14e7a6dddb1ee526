/*
 * Holds one event's id, name and gender, plus its optional code, stages and sport.
 */
package com.rentefen.obs.core.model.schedule

import com.rentefen.obs.core.model.general.Sport

data class Event(
    val id: String,
    val name: String,
    val code: String? = null,
    val stages: List<EventStage>? = null,

    val sport: Sport?,
    val gender: EventGender,
)
