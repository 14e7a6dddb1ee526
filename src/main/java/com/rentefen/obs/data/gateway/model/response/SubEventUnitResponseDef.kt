/*
 * Wire names for SubEventUnit resources; the code value is read from "externalId", and eventUnit
 * and competitors are the relationship keys.
 */
package com.rentefen.obs.data.gateway.model.response

object SubEventUnitResponseDef: AbstractResponseDef() {

    override val type = "SubEventUnit"

    object Relationships {
        const val EVENT_UNIT = "eventUnit"
        const val COMPETITORS = "competitors"
    }

    const val TITLE = "title"
    const val EXTERNAL_ID = "externalId"

    const val TYPE = "SubEventUnit"

}
