/*
 * Fetches medal counts for a filter through the medals repository; when the params ask for a
 * refresh, the cache for that same filter is cleared first.
 */
package com.rentefen.obs.core.usecase.medalstable

import com.rentefen.obs.core.model.Result
import com.rentefen.obs.core.model.medalstable.MedalCount
import com.rentefen.obs.core.model.medalstable.filters.MedalCountFilter
import com.rentefen.obs.core.repository.MedalsRepository
import com.rentefen.obs.core.usecase.AsyncUseCase

class GetMedalCounts(
    private val repository: MedalsRepository
) : AsyncUseCase<GetMedalCounts.Params, List<MedalCount>> {

    override suspend fun execute(params: Params): Result<List<MedalCount>> {
        // The cache is cleared before the fetch, so the fetch gets fresh data.
        if (params.refreshData) {
            repository.clearMedalCountsCache(params.filter)
        }
        // This call runs in both cases; when refreshData is false nothing is cleared, so the
        // repository answers with whatever it holds for the filter.
        return repository.getMedalCounts(params.filter)
    }

    /**
     * Carries the filter and the refresh flag together as the single AsyncUseCase parameter.
     */
    data class Params(
        val filter: MedalCountFilter,
        val refreshData: Boolean,
    )
}
