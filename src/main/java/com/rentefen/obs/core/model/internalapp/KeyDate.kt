/*
 * Describes a titled event with optional start, end, venue and location; every field may be null.
 */
package com.rentefen.obs.core.model.internalapp

import java.util.Date

data class KeyDate(
    val title: String? = null,
    val category: String? = null,
    val start: Date? = null,
    val end: Date? = null,
    val venue: Venue? = null,
    val location: KeyDateLocation? = null
)
