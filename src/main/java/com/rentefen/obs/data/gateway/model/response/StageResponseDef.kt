/*
 * Wire names for Stage resources, with relationship keys under Relationships and TYPE as the
 * constant form of type for @JsonApi.
 */
package com.rentefen.obs.data.gateway.model.response

object StageResponseDef: AbstractResponseDef() {

    override val type = "Stage"

    object Relationships {
        const val PHASES = "phases"
        const val EVENT = "event"
    }

    const val TITLE = "title"
    const val STAGE_TYPE = "stageType"

    const val TYPE = "Stage"

}
