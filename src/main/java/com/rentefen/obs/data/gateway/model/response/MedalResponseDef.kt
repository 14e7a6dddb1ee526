/*
 * Holds the JSON:API type name and the attribute and relationship keys used by MedalResponse's
 * annotations, and exposes the type through AbstractResponseDef.
 */
package com.rentefen.obs.data.gateway.model.response

object MedalResponseDef : AbstractResponseDef() {
    const val TYPE = "Medal"
    const val MEDAL_TYPE = "medalType"
    const val DETERMINED_DATE = "determinedDate"

    /**
     * These keys must equal the relationship names in the payload or the fields stay null.
     */
    object Relationships {
        const val PARTICIPANT = "participant"
        const val DISCIPLINE = "discipline"
        const val ORGANISATION = "organisation"
        const val EVENT_UNIT = "eventUnit"
        const val EVENT = "event"
    }

    override val type: String = TYPE
}
