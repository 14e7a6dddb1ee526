/*
 * Keeps private venue and sport repository references; no methods are declared on the class.
 */
package com.rentefen.obs.core.usecase.internalapp.venues

import com.rentefen.obs.core.repository.SportRepository
import com.rentefen.obs.core.repository.internalapp.VenueRepository

class VenuesSportsUseCase(
    private val repository: VenueRepository,
    private val sportsRepository: SportRepository
)
