package com.rentefen.obs.data.database.entities.venues

import com.rentefen.obs.core.model.internalapp.Venue

/**
 * Converts each venue in order; key facts are not included in the entities.
 */
fun List<Venue>.toVenueEntities(): List<VenueEntity> = map { VenueEntity.fromVenue(it) }
