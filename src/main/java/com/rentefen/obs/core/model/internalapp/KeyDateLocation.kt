/*
 * Names the location of a key date, optionally tied to a venue.
 */
package com.rentefen.obs.core.model.internalapp

data class KeyDateLocation(
    val venue: Venue? = null,
    val name: String? = null
)
