/*
 * Collects the wire names that DisciplineResponse reads: the JSON:API type string and each
 * attribute key, all const so they can appear in annotations.
 */
package com.rentefen.obs.data.gateway.model.response

object DisciplineResponseDef : AbstractResponseDef() {

    override val type: String = TYPE


    const val TYPE = "Discipline"

    const val NAME = "name"
    const val EXTERNAL_ID = "externalId"
    const val STATISTICS = "statistics"
    const val EVENT_COUNT = "eventCount"
    const val IS_NEW = "isNew"
    const val IS_FEATURED = "isFeatured"
    const val DESCRIPTION = "description"
    const val FEDERATION_LABEL = "federationLabel"
    const val FEDERATION_LINK = "federationLink"

    /**
     * Keys of linked resources, kept apart from the plain attributes above.
     */
    object Relationships {
        const val PARTICIPANTS = "participants"
        const val EVENTS = "events"
        const val THUMBNAIL = "thumbnail"
        const val PICTOGRAM = "pictogram"
    }

}
