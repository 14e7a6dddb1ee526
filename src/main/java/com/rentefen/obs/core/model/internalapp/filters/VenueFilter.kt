package com.rentefen.obs.core.model.internalapp.filters

/**
 * Apply filters to filter venues.
 */
data class VenueFilter(val searchQuery: String? = null)
