/*
 * Contract for venues, with a normal load and a separate refresh, each a suspending call that
 * returns a Result.
 */
package com.rentefen.obs.core.repository.internalapp

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.Venue

interface VenueRepository {
    suspend fun loadVenues(): Result<List<Venue>>

    suspend fun refreshVenues(): Result<List<Venue>>
}
