/*
 * Holds the JSON:API type name, attribute keys and relationship keys for medal count resources.
 * MedalCountResponse uses these in its field annotations.
 */
package com.rentefen.obs.data.gateway.model.response

object MedalCountResponseDef : AbstractResponseDef() {
    override val type = TYPE

    // ATTRIBUTES
    const val TYPE = "MedalCount"

    const val TOTAL = "total"
    const val GOLD = "gold"
    const val SILVER = "silver"
    const val BRONZE = "bronze"
    const val GOLD_RANK = "goldRank"
    const val TOTAL_RANK = "totalRank"

    // RELATIONSHIPS
    object Relationships {

        const val ORGANISATION = "organisation"
        const val DISCIPLINE = "discipline"
    }
}
