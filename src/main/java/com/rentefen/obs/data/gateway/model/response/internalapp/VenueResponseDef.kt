/*
 * Holds the JSON:API type name and the attribute and relationship keys that VenueResponse's Json
 * annotations refer to, and reports that type through AbstractResponseDef's type property.
 */
package com.rentefen.obs.data.gateway.model.response.internalapp

import com.rentefen.obs.data.gateway.model.response.AbstractResponseDef

object VenueResponseDef : AbstractResponseDef() {

    const val TYPE = "Venue"

    // Fields
    const val COORDINATES = "coordinates"
    const val DESCRIPTION = "description"
    const val EXTERNAL_ID = "externalId"
    const val IS_SPORT_VENUE = "isSportVenue"
    const val KEY_FACTS = "keyFacts"
    const val LOCAL_NAME = "localName"
    const val LOCATION = "location"
    const val NAME = "name"
    const val VENUE_TYPE = "venueType"

    /**
     * Keys of the links to other resources, kept apart from plain attribute keys.
     */
    object Relationships {
        const val HEADER_IMAGE = "headerImage"
        const val MAP = "map"
        const val DISCIPLINES = "disciplines"
    }

    override val type: String = TYPE
}
