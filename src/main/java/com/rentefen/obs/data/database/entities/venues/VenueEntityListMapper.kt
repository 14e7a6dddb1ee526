/*
 * Converts a list of Venue models to rows, one per venue, in order.
 */
package com.rentefen.obs.data.database.entities.venues

import com.rentefen.obs.core.model.internalapp.Venue

object VenueEntityListMapper {
    fun toVenueEntities(venues: List<Venue>): List<VenueEntity> = venues.map { VenueEntity.fromVenue(it) }
}
