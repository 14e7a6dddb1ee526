/*
 * Holds the JSON:API type, attribute and relationship key names for CompetitorResponse.
 */
package com.rentefen.obs.data.gateway.model.response

object CompetitorResponseDef : AbstractResponseDef() {
    const val TYPE = "Competitor"

    const val ORDER = "order"

    object Relationships {
        const val PARTICIPANT = "participant"
    }

    override val type = TYPE
}
