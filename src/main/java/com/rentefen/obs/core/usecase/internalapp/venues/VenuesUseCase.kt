/*
 * Holds a private VenueRepository; the class declares no methods.
 */
package com.rentefen.obs.core.usecase.internalapp.venues

import com.rentefen.obs.core.repository.internalapp.VenueRepository

class VenuesUseCase(
    private val repository: VenueRepository
)
