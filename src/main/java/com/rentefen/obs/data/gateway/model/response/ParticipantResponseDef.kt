/*
 * Holds the JSON:API type name and the attribute and relationship keys that ParticipantResponse
 * names in its Json annotations.
 */
package com.rentefen.obs.data.gateway.model.response

object ParticipantResponseDef: AbstractResponseDef() {

    override val type = TYPE

    const val TYPE = "Participant"

    const val NAME = "name"
    const val TV_INITIAL_NAME = "tvInitialName"
    const val TV_FAMILY_NAME = "tvFamilyName"
    const val TV_TEAM_NAME = "tvTeamName"

    const val STATISTICS = "statistics"
    const val PARTICIPANT_TYPE = "participantType"
    const val INDIVIDUAL_PARTICIPANT_TYPE = "individualParticipantType"

    /**
     * Keys of the four relationships, kept apart from the plain attribute keys above.
     */
    object Relationships {
        const val ORGANISATION = "organisation"
        const val DISCIPLINE = "discipline"
        const val INDIVIDUAL = "individual"
        const val CHILDREN = "children"
    }

}
