package com.rentefen.obs.core.model.internalapp.filters

import com.rentefen.obs.core.model.internalapp.VenueId

/**
 * Apply filters to filter contacts.
 */
data class ContactFilter(val venueId: VenueId? = null)
