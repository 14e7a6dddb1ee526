/*
 * Describes one photo-gallery aggregate keyed by a string, with optional dates, counts defaulting
 * to zero, and an optional type.
 */
package com.rentefen.obs.core.model.photogallery

import java.util.Date

data class Aggregate(
    val key: String,
    val keyAsDate: Date? = null,
    val endDate: Date? = null,
    val startDate: Date? = null,
    val eventCount: Int? = 0,
    val medalCount: Int? = 0,
    val organisationCount: Int? = 0,
    val type: AggregateType? = null,
)
