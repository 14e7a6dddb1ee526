/*
 * Holds the JSON:API type name and the attribute and relationship keys that PhaseResponse's
 * annotations refer to.
 */
package com.rentefen.obs.data.gateway.model.response

object PhaseResponseDef: AbstractResponseDef() {
    const val TITLE: String = "title"
    const val EXTERNAL_ID: String = "externalId"
    override val type: String
        get() = TYPE
    const val TYPE: String = "Phase"

    object Relationships {
        const val STAGE: String = "stage"
        const val EVENT_UNITS: String = "eventUnits"
        const val COMPETITORS: String = "competitors"
        const val SCHEDULE_ITEMS: String = "scheduleItems"
        const val HIGHLIGHT_VOD: String = "highlightVod"
    }


}
