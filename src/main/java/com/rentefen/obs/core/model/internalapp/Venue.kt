/*
 * Immutable venue record whose fields all default to empty or null, so callers can set only what
 * they know; disciplineCodes defaults to the codes of sports, or null when sports is null.
 */
package com.rentefen.obs.core.model.internalapp

import com.rentefen.obs.core.model.general.ImageAsset
import com.rentefen.obs.core.model.general.Sport
import com.rentefen.obs.core.model.general.SportId

data class Venue (
    val id: VenueId = VenueId(""),
    val headerImage: ImageAsset? = null,
    val venueCoordinates: VenueCoordinates? = null,
    val description: String? = null,
    val localName: String? = null,
    val venueType: String? = null,
    val name: String? = null,
    val location: String? = null,
    val mapUrl: String? = null,
    val keyFacts: List<KeyFact>? = null,
    val sportIds: List<SportId>? = null,
    val externalId: String? = null,
    val sports: List<Sport>? = null,
    val disciplineCodes: List<String>? = sports?.map { sport -> sport.code },
) {
    // Set once at construction by an exact, case-sensitive match, so a null or lowercase type
    // gives false.
    val isIBC: Boolean = venueType == "IBC"
}
