/*
 * Loads venues in a suspending call, picking a full load or a refresh-only call on the venue
 * repository from the given DataLoadMode.
 */
package com.rentefen.obs.core.usecase.internalapp.venues

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.repository.internalapp.VenueRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetVenuesUseCase(
    private val repository: VenueRepository
) : AsyncUseCase<DataLoadMode, List<Venue>> {

    override suspend fun execute(mode: DataLoadMode): Result<List<Venue>> {
        // This when mirrors GetContacts: it has no else, so each new DataLoadMode value needs its
        // own branch here.
        return when (mode) {
            DataLoadMode.FULL_LOAD -> repository.loadVenues()
            DataLoadMode.REFRESH_ONLY -> repository.refreshVenues()
        }
    }
}
