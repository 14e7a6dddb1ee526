/*
 * Holds one phase of an event stage, keyed by a PhaseId, with optional units, competitors, a
 * highlight video and two separate stage references.
 */
package com.rentefen.obs.core.model.schedule

import com.rentefen.obs.core.model.medalstable.Competitor
import com.rentefen.obs.core.model.video.VOD

data class EventPhase(
    val id: PhaseId,
    val units: List<EventUnit>? = null,
    val title: String? = null,
    val eventStage: EventStage? = null,
    val competitors: List<Competitor>? = null,
    val code: String? = null,
    val highlightVod: VOD? = null,
    val stage: EventStage? = null
)
