/*
 * Holds the JSON:API type name and the attribute keys that OrganisationResponse reads in its
 * annotations.
 */
package com.rentefen.obs.data.gateway.model.response

object OrganisationResponseDef : AbstractResponseDef() {
    override val type: String
        get() = TYPE

    const val TYPE = "Organisation"
    const val NAME = "name"
    const val LOCAL_NAME = "localName"
    const val EXTERNAL_ID = "externalId"
    const val NAME_VARIATIONS = "nameVariations"
    const val STATISTICS = "statistics"
    const val DESCRIPTION = "description"

    /**
     * Keys for relationship entries, kept apart from the plain attribute keys.
     */
    object Relationships {
        const val PARTICIPANTS = "participants"
        const val FLAG = "flag"
    }
}
