package com.rentefen.obs.core.usecase.internalapp.venues

import com.rentefen.obs.core.model.DataLoadMode
import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.internalapp.Venue
import com.rentefen.obs.core.repository.internalapp.VenueRepository

class GetVenues(
    private val repository: VenueRepository
) {

    suspend fun execute(mode: DataLoadMode): Result<List<Venue>> {
        // The when is exhaustive, so adding a DataLoadMode fails to compile until it is mapped
        // here.
        return when (mode) {
            DataLoadMode.FULL_LOAD -> repository.refreshVenues()
            DataLoadMode.REFRESH_ONLY -> repository.loadVenues()
        }
    }
}
