/*
 * Fetches medals for a filter through the medals repository, first clearing that filter's medals
 * cache when the params request a refresh.
 */
package com.rentefen.obs.core.usecase.medalstable

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.medalstable.Medal
import com.rentefen.obs.core.model.medalstable.filters.MedalsFilter
import com.rentefen.obs.core.repository.MedalsRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetMedals(
    private val repository: MedalsRepository
) : AsyncUseCase<GetMedals.Params, List<Medal>> {

    override suspend fun execute(params: Params): Result<List<Medal>> {
        // The cache is cleared before the fetch, so the fetch gets fresh data.
        if (params.refreshData) {
            repository.clearMedalsCache(params.filter)
        }
        // This runs whether or not a refresh was asked for; with refreshData false nothing is
        // cleared beforehand.
        return repository.getMedals(params.filter)
    }

    /**
     * Bundles the filter with the refresh flag so one parameter object carries both.
     */
    data class Params(
        val filter: MedalsFilter,
        val refreshData: Boolean,
    )
}
