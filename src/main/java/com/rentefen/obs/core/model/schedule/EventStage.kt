/*
 * Groups an event's phases under one stage, with an optional link back to the event.
 */
package com.rentefen.obs.core.model.schedule

data class EventStage(
    val id: StageId,
    val title: String?,
    val stageType: EventStageType?,
    val phases: List<EventPhase>? = null,
    val event: Event? = null
)
