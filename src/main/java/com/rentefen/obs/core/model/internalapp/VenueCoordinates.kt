/*
 * Optional latitude and longitude pair; either may be null on its own.
 */
package com.rentefen.obs.core.model.internalapp

data class VenueCoordinates(
    val latitude: Double? = null,
    val longitude: Double? = null,
)
